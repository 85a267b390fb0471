/*
 * Value holder for a language's name, code and flag name, compared and copied by value.
 */
package uk.valtavo.ip.model

data class LanguageModel(
    val name: String,
    val code: String,
    val flagName: String) {
}
