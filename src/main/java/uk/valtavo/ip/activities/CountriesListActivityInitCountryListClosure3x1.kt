package uk.valtavo.ip.activities

internal class CountriesListActivityInitCountryListClosure3x1(private val activity: CountriesListActivity) : (Boolean) -> Unit {
  override fun invoke(isGranted: Boolean) {
    if (isGranted) {
      activity.finish()
    }
  }
}
