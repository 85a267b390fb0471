package uk.valtavo.ip.activities

internal object CountriesListActivityInitVipCountryListClosure2x3 : (Boolean) -> Unit {
  override fun invoke(granted: Boolean) {
  }
}
