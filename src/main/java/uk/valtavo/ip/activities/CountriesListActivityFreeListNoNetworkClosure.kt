package uk.valtavo.ip.activities

/**
 * Callback for the free list's no-network dialog. The answer is ignored and nothing follows the
 * dialog.
 */
internal object CountriesListActivityFreeListNoNetworkClosure : (Boolean) -> Unit {
  override fun invoke(granted: Boolean) {
  }
}
