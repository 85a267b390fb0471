package uk.valtavo.ip.activities

internal object CountriesListActivityInitCountryListClosure3x5 : (Boolean) -> Unit {
  override fun invoke(granted: Boolean) {
  }
}
