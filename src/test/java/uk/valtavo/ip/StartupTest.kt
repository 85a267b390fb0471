package uk.valtavo.ip

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.valtavo.ip.activities.HomeActivity
import uk.valtavo.ip.activities.LanguageActivity
import uk.valtavo.ip.activities.SplashActivity
import uk.valtavo.ip.extensions.baseConfig

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private fun start(): Intent {
        TestHost.setUp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestHost.idleUntil { ApplicationClass.instance!!.serversModel.value != null }
        TestHost.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstRunOpensLanguageThenHomeWithTheServerList() {
        TestHost.startProviders()
        assertEquals(LanguageActivity::class.java.name, start().component!!.className)
        val servers = ApplicationClass.instance!!.serversModel.value!!
        assertEquals(listOf("de.png", "us.png", "fr.png", "nl.png"), servers.freeServers!!.map { it.flag })

        ApplicationClass.instance!!.baseConfig.introDone = true
        assertEquals(HomeActivity::class.java.name, start().component!!.className)
    }
}
