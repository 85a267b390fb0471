package uk.valtavo.ip.serverSide

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url
import uk.valtavo.ip.TestHost

@RunWith(RobolectricTestRunner::class)
class KRetrofitTest {
    data class Item(val name: String)
    interface Api { @GET fun get(@Url path: String): Call<Item> }

    /**
     * Each call initializes with this port's base URL before creating the Api.
     */
    private fun api(port: Int) = KRetrofitApi.initialize("http://127.0.0.1:$port/", OkHttpClient()).let { KRetrofitApi.create<Api>() }
    /**
     * run answers through a callback; r!! expects it called before run returns.
     */
    private fun Api.result(path: String): KResult<Item> { var r: KResult<Item>? = null; get(path).run { r = it }; return r!! }

    @Test
    fun runAndProcessSortEachOutcome() {
        TestHost.setUp()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Valid JSON, an HTTP 500, and a 200 whose body is a JSON string, not an object, so
        // conversion fails.
        mapOf("/ok" to (200 to """{"name":"uk"}"""), "/fail" to (500 to "down"), "/bad" to (200 to "\"oops\"")).forEach { (path, reply) ->
            server.createContext(path) { ex ->
                ex.sendResponseHeaders(reply.first, 0); ex.responseBody.use { it.write(reply.second.toByteArray()) }
            }
        }
        server.start()
        val api = api(server.address.port)
        assertEquals(Item("uk"), (api.result("ok") as KResult.Success).data)
        assertEquals(500, (api.result("fail") as KResult.Failure.Error).apiError!!.code)
        assertTrue(api.result("bad") is KResult.Failure.ConversionError)

        val seen = CopyOnWriteArrayList<KResult<Item?>>()
        // process reports Loading(true), the result, then Loading(false), in that order.
        api.get("ok").process { seen += it }
        TestHost.idleUntil { seen.size == 3 }
        assertEquals(listOf(KResult.Loading<Item?>(true), KResult.Loading(false)), listOf(seen[0], seen[2]))
        assertEquals(Item("uk"), (seen[1] as KResult.Success).data)
        server.stop(0)
        // A port taken and released just before, so nothing listens: a network error, not an HTTP
        // one.
        assertTrue(api(ServerSocket(0).use { it.localPort }).result("ok") is KResult.Failure.NetworkError)
    }
}
