/*
 * Holds the one Retrofit instance shared across the app, configured with a lenient Gson converter
 * and a caller-supplied OkHttp client. The create extension reads this instance, and calling
 * initialize again replaces it.
 */
package uk.valtavo.ip.serverSide

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object KRetrofitApi {
    /**
     * Reading this before initialize has run throws UninitializedPropertyAccessException.
     */
    lateinit var retrofit: Retrofit

    fun initialize(BASE_URL: String, client: OkHttpClient): Retrofit {

        val builder = Retrofit.Builder()
        // Retrofit throws IllegalArgumentException when the base URL's path does not end in '/'.
        builder.baseUrl(BASE_URL)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setLenient()
                        .create()
                )
            )

        builder.client(client)
        retrofit = builder.build()

        return retrofit
    }

}
