/*
 * Closes the country list activity when a grant arrives; a denial leaves it open.
 */
package uk.valtavo.ip.activities

internal class CountriesListActivityFreeServerSelectedClosure(private val activity: CountriesListActivity) : (Boolean) -> Unit {
  override fun invoke(isGranted: Boolean) {
    if (isGranted) {
      activity.finish()
    }
  }
}
