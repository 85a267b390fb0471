/*
 * Callback that accepts the bypassAuth flag and does nothing with it.
 */
package uk.valtavo.ip.activities

internal object CountriesListActivityStartVpnProfileClosure : (Boolean) -> Unit {
  override fun invoke(bypassAuth: Boolean) {
  }
}
