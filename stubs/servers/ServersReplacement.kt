// Replacement for the app's servers API (get_acme_servers.php): a JDK HTTP server on 127.0.0.1 that
// answers the servers list from servers.json beside it (MainServerModel JSON) and 404 to anything else.
package servers

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

object ServersReplacement {
    private var server: HttpServer? = null

    /** Starts the server once; returns its base URL, "http://127.0.0.1:<port>/". */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            val body = ServersReplacement::class.java.getResourceAsStream("/servers/servers.json")!!.readBytes()
            createContext("/") { exchange ->
                val uri = exchange.requestURI
                val found = exchange.requestMethod == "GET" && uri.path == "/get_acme_servers.php" &&
                    uri.rawQuery == "vpn=acmeappsvpnservers"
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(if (found) 200 else 404, if (found) body.size.toLong() else -1)
                if (found) exchange.responseBody.write(body)
                exchange.close()
            }
            start()
        }.also { server = it }
        return "http://127.0.0.1:${running.address.port}/"
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }
}
