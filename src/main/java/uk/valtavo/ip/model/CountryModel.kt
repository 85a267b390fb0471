/*
 * Gson-mapped record of a country's name, code and calling code, each read from the same-named
 * JSON key.
 */
package uk.valtavo.ip.model

import com.google.gson.annotations.SerializedName

data class CountryModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("callingCode")
    val callingCode: String
)
