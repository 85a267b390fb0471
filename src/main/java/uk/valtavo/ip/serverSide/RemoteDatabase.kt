/*
 * Fetches the server list through ApiService and reduces every outcome to either the parsed
 * MainServerModel or null. Callers cannot tell a network failure, a non-2xx status and an empty
 * body apart, because all three deliver null.
 */
package uk.valtavo.ip.serverSide

import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uk.valtavo.ip.model.MainServerModel

object RemoteDatabase {
    fun getAllServers(
        context: Context,
        baseUrl: String = "https://servers.example/",
        onResult: (MainServerModel?) -> Unit
    ) {
        // The request is asynchronous, so getAllServers returns right away and onResult runs later
        // from Retrofit's callback.
        ApiService.getInstance(baseUrl = baseUrl).serverApi
            .getServers()
            .enqueue(object : Callback<MainServerModel?> {
                override fun onResponse(
                    call: Call<MainServerModel?>,
                    response: Response<MainServerModel?>
                ) {
                    if (response.isSuccessful){
                        // On a 2xx response this can still be null when the body is empty.
                        onResult.invoke(response.body())
                    } else {
                        onResult.invoke(null)
                    }

                }

                override fun onFailure(call: Call<MainServerModel?>, t: Throwable) {
                    onResult.invoke(null)
                }

            })
    }

}
