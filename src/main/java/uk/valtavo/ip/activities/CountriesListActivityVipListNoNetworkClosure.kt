package uk.valtavo.ip.activities

/**
 * Callback for the VIP list's no-network dialog. The answer is ignored and nothing follows the
 * dialog.
 */
internal object CountriesListActivityVipListNoNetworkClosure : (Boolean) -> Unit {
  override fun invoke(granted: Boolean) {
  }
}
