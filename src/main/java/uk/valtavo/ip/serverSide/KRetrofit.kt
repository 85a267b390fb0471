/*
 * Wraps a Retrofit Call so callers get its outcome as a series of KResult values instead of a raw
 * Callback. Both enqueue and process run the call in the background and always emit Loading(true)
 * first, then exactly one Success or Failure, then Loading(false); enqueue pushes these into a
 * LiveData, while process hands them to a lambda. run executes on the calling thread and emits no
 * Loading states. create builds an API interface from the shared KRetrofitApi.retrofit, so
 * KRetrofitApi.initialize must run before it.
 */
package uk.valtavo.ip.serverSide

import androidx.lifecycle.MutableLiveData
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

inline fun <reified T> Call<T>.enqueue(): MutableLiveData<KResult<T?>> {

    // The LiveData is returned before the call finishes, so observers first see Loading(true) and
    // later the outcome.
    val result = MutableLiveData<KResult<T?>>()

    // Always show loading
    result.value = KResult.Loading(true)


    this.enqueue(object : Callback<T?> {
        override fun onFailure(call: Call<T?>, t: Throwable) {
            // An IOException (for example, no connectivity or a timeout) becomes NetworkError; any
            // other throwable, such as a Gson parsing failure, becomes ConversionError.
            result.value = when (t) {
                is IOException -> {
                    KResult.Failure.NetworkError(call, t.message)
                }
                else -> {
                    KResult.Failure.ConversionError(call, t.message)
                }
            }

            // This is set after the failure, so the last value the LiveData holds is always
            // Loading(false).
            result.value = KResult.Loading(false)
        }

        override fun onResponse(call: Call<T?>, response: Response<T?>) {

            // isSuccessful means an HTTP status from 200 to 299; the body may still be null, for
            // example on a 204.
            if (response.isSuccessful) {

                result.value = KResult.Success(call, response, response.body())
            } else {
                // For a non-2xx response, ErrorUtils turns the response into the error carried by
                // Failure.Error.
                val e = ErrorUtils.parseError(response)
                result.value = KResult.Failure.Error(call, e)
            }

            // Always hide loading
            result.value = KResult.Loading(false)

        }


    })

    return result
}

/**
 * This is the callback form of enqueue, with the same event order: Loading(true), one outcome,
 * then Loading(false).
 */
inline fun <reified T> Call<T>.process(crossinline onResult: (KResult<T?>) -> Unit) {

    // Always show loading
    onResult(KResult.Loading(true))


    this.enqueue(object : Callback<T?> {
        override fun onFailure(call: Call<T?>, t: Throwable) {
            onResult(
                when (t) {
                    is IOException -> {
                        KResult.Failure.NetworkError(call, t.message)
                    }
                    else -> {
                        KResult.Failure.ConversionError(call, t.message)
                    }
                }
            )

            onResult(KResult.Loading(false))
        }

        override fun onResponse(call: Call<T?>, response: Response<T?>) {

            if (response.isSuccessful) {

                onResult(KResult.Success(call, response, response.body()))
            } else {
                val e = ErrorUtils.parseError(response)
                onResult(KResult.Failure.Error(call, e))
            }

            // Always hide loading
            onResult(KResult.Loading(false))

        }


    })

}

/**
 * execute() blocks, so the caller must already be off the main thread.
 */
inline fun <reified T> Call<T>.run(crossinline onResult: (KResult<T>) -> Unit) {


    try {

        val response = this.execute()

        if (response.isSuccessful) {

            // A null body on a 2xx response makes !! throw NullPointerException; the catch below
            // reports it as ConversionError because it is not an IOException.
            onResult(KResult.Success(this, response, response.body()!!))
        } else {
            val e = ErrorUtils.parseError(response)
            onResult(KResult.Failure.Error(this, e))
        }

    } catch (e: Exception) {
        onResult(
            when (e) {
                is IOException -> {
                    KResult.Failure.NetworkError(this, e.message)
                }
                else -> {
                    KResult.Failure.ConversionError(this, e.message)
                }
            }


        )

    }

}


inline fun <reified T> KRetrofitApi.create(): T {
    return this.retrofit.create(T::class.java)
}
