/*
 * Error code and optional message, which default to 0 and null when not given.
 */
package uk.valtavo.ip.serverSide

data class APIError(
    val code: Int = 0,
    val message: String? = null
)
