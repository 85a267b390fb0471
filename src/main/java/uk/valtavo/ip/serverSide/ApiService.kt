/*
 * Builds the Retrofit client for the server-list endpoint and shares a single instance of it.
 * getInstance creates that instance once, using a check inside a synchronized block. Whichever
 * baseUrl the first call passes is kept, and later calls get the same instance no matter what URL
 * they pass. Construction sets 60-second OkHttp timeouts, initializes KRetrofitApi with that
 * client, and then creates the ServerApi proxy from KRetrofitApi.retrofit.
 */
package uk.valtavo.ip.serverSide

import android.util.Log

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.http.GET

import uk.valtavo.ip.model.MainServerModel

class ApiService(baseUrl: String) {

    private var mServersApi: ServerApi

    companion object {
        private var instance: ApiService? = null

        fun getInstance(baseUrl: String): ApiService {
            return instance ?: synchronized(this) {
                instance ?: ApiService(baseUrl).also {
                    Log.d("test69hj", "getInstance: new instance created")
                    instance = it
                }
            }
        }
    }

    init {
        // Setup HttpClient
        val httpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
        KRetrofitApi.initialize(baseUrl, httpClient.build())
        mServersApi = KRetrofitApi.retrofit.create(ServerApi::class.java)
    }

    val serverApi: ServerApi
        get() = mServersApi


    interface ServerApi {
        /**
         * A relative path with a fixed query, resolved against the base URL passed to
         * KRetrofitApi.
         */
        @GET("get_acme_servers.php?vpn=acmeappsvpnservers")
        fun getServers(): Call<MainServerModel>
    }
}
