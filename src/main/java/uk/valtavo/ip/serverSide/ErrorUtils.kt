/*
 * Turns a Retrofit response into an APIError holding its HTTP status code and status message.
 */
package uk.valtavo.ip.serverSide

import java.io.IOException

import retrofit2.Response

object ErrorUtils {
    
    fun parseError(response: Response<*>): APIError {
        var error = APIError()
        try {
            error = APIError(response.code(), response.message())
        } catch (e: IOException) {
        }
        return error
    }
}
