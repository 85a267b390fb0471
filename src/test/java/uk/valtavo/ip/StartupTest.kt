package uk.valtavo.ip

import android.content.Intent
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.valtavo.ip.activities.HomeActivity
import uk.valtavo.ip.activities.LanguageActivity
import uk.valtavo.ip.activities.SplashActivity
import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.model.MainServerModel
import uk.valtavo.ip.serverSide.ApiService
import uk.valtavo.ip.serverSide.RemoteDatabase

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    /**
     * Waits for the server list before looking for the started activity, so the checks on
     * serversModel below find it set.
     */
    private fun start(): Intent {
        TestHost.setUp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestHost.idleUntil { ApplicationClass.instance!!.serversModel.value != null }
        TestHost.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstRunOpensLanguageThenHomeWithTheServerList() {
        // Providers are started only here, since androidx.startup keeps the first application for
        // the whole JVM.
        TestHost.startProviders()
        assertEquals(LanguageActivity::class.java.name, start().component!!.className)
        val servers = ApplicationClass.instance!!.serversModel.value!!
        assertEquals(listOf("de.png", "us.png", "fr.png", "nl.png"), servers.freeServers!!.map { it.flag })

        // With the intro done, the same startup goes to Home instead of the language choice.
        ApplicationClass.instance!!.baseConfig.introDone = true
        assertEquals(HomeActivity::class.java.name, start().component!!.className)
    }

    @Test
    fun aServerErrorAnswersTheServerFetchWithNoList() {
        TestHost.setUp()
        // Port 0 lets the system pick a free port; every path answers 500 with no body (length
        // -1).
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
        server.start()
        // ApiService keeps the first base URL it is given: a new one for this server, the kept one put back after
        val instance = ApiService::class.java.getDeclaredField("instance").apply { isAccessible = true }
        val kept = instance.get(null)
        instance.set(null, null)
        try {
            // The answer may be added off the test thread, hence a thread-safe list.
            val answers = CopyOnWriteArrayList<MainServerModel?>()
            RemoteDatabase.getAllServers(RuntimeEnvironment.getApplication(), "http://127.0.0.1:${server.address.port}/") { answers += it }
            TestHost.idleUntil { answers.isNotEmpty() }
            // Exactly one answer, and it is null rather than an empty list.
            assertNull(answers.single())
        } finally {
            instance.set(null, kept)
            server.stop(0)
        }
    }
}
