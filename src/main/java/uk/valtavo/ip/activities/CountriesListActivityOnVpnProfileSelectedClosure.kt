/*
 * Callback that accepts the grant result and does nothing with it.
 */
package uk.valtavo.ip.activities

internal object CountriesListActivityOnVpnProfileSelectedClosure : (Boolean) -> Unit {
  override fun invoke(granted: Boolean) {
  }
}
