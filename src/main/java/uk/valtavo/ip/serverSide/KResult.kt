/*
 * Sealed result of a Retrofit call: a loading flag, a success with the call, response and body, or
 * one of three failure kinds. Because it is sealed, a when over it can cover every case.
 */
package uk.valtavo.ip.serverSide

import retrofit2.Call
import retrofit2.Response

sealed class KResult<out T> {
    data class Loading<out T>(val isLoading: Boolean) : KResult<T>()

    data class Success<out T>(val call: Call<@UnsafeVariance T>, val response: Response<@UnsafeVariance T>, val data: T) : KResult<T>()

    sealed class Failure<out T> : KResult<T>() {
        data class Error<out T>(val call: Call<@UnsafeVariance T>, val apiError: APIError?) : Failure<T>()
        data class NetworkError<out T>(val call: Call<@UnsafeVariance T>, val error: String?) : Failure<T>()
        data class ConversionError<out T>(val call: Call<@UnsafeVariance T>, val error: String?) : Failure<T>()
    }
}
