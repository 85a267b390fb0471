package uk.valtavo.ip.ads

import android.app.Activity
import android.net.ConnectivityManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uk.valtavo.ip.TestHost
import uk.valtavo.ip.ads.RewardedAdClass.Companion.STATES

@RunWith(RobolectricTestRunner::class)
class RewardedAdTest {
    @Test
    fun watchedAdEndsEarnedAndOfflineAnswersFalseAtOnce() {
        TestHost.setUp()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val states = mutableListOf<STATES>()
        activity.loadAndShowRewardedAd { states += it }
        // Loading and showing finish within one idle: a single EARNED and the latest dialog
        // closed.
        TestHost.idle()
        assertEquals(listOf(STATES.EARNED), states)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Offline answers FALSE at once, with no idle needed.
        activity.loadAndShowRewardedAd { states += it }
        assertEquals(listOf(STATES.EARNED, STATES.FALSE), states)
    }
}
