package uk.valtavo.ip.activities

import android.net.ConnectivityManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.valtavo.ip.TestHost
import uk.valtavo.ip.extensions.isVisible

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyActivityTest {
    @Test
    fun offlineShowsTheMessageAndCloseFinishes() {
        TestHost.setUp()
        // No active network before the activity opens, so the message shows instead of the page.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val a = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        assertTrue(a.binding.noConnectionMessage.isVisible && !a.binding.webViewPrivacyPolicy.isVisible)
        a.binding.btnClose.performClick()
        assertTrue(a.isFinishing)
    }
}
