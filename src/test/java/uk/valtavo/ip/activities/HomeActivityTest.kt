package uk.valtavo.ip.activities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import org.strongswan.android.data.VpnProfile
import org.strongswan.android.logic.VpnStateService
import org.strongswan.android.logic.VpnStateService.State
import uk.valtavo.ip.R
import uk.valtavo.ip.TestHost
import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.vpn.Constant

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var home: HomeActivity
    private lateinit var service: VpnStateService
    private val main get() = home.binding.mainLyt

    // Home as the app opens it after the splash, with its server list shown
    private fun open(freeTime: Long = 0) {
        service = TestHost.setUp()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.baseConfig.vpnConnectionStartTime = freeTime
        // Waits until the server list has reached the screen.
        TestHost.idleUntil { main.tvServerName.text.isNotEmpty() }
    }

    // The system's VPN consent as the user answers it
    private fun consent(result: Int) = shadowOf(home).run { receiveResult(nextStartedActivityForResult.intent, result, null) }
    /**
     * A null prepare result means consent is already given, so connecting skips the consent
     * screen.
     */
    private fun vpnAllowed() = ShadowVpnService.setPrepareResult(null)

    private fun text(id: Int) = home.getString(id)
    /**
     * Also asserts the latest dialog is still showing.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    private fun click(id: Int) = assertTrue(dialog().findViewById<View>(id).performClick())

    private fun assertState(status: Int, tap: Int, connected: Boolean) {
        assertEquals(text(status), main.tvConnectionStatus.text.toString())
        assertEquals(text(tap), main.tvTapToConnect.text.toString())
        assertEquals(connected, Constant.isVpnConnected)
    }

    @Test
    fun connectThenDisconnect() {
        // 60_000 ms is enough not to run out during the test.
        open(60_000)
        main.imvOff.performClick()
        consent(Activity.RESULT_CANCELED)
        assertEquals(State.DISABLED, service.state)
        main.imvOff.performClick()
        consent(Activity.RESULT_OK)
        // Right after consent the tap already disconnects; the connected flag waits for CONNECTED.
        assertState(R.string.state_connecting, R.string.tap_to_disconnect, false)
        TestHost.idle()
        assertState(R.string.state_connected, R.string.tap_to_disconnect, true)
        assertEquals("203.0.113.10", service.profile!!.gateway) // the first free server
        main.imvOff.performClick()
        TestHost.idle()
        assertState(R.string.state_disabled, R.string.tap_to_connect, false)
    }

    @Test
    fun anotherActiveProfileIsConfirmedFirst() {
        open(60_000)
        vpnAllowed()
        // Another profile puts the service in CONNECTING before Home's tap.
        service.connect(VpnProfile().apply { name = "Other"; gateway = "192.0.2.1" })
        main.imvOff.performClick() // while CONNECTING
        assertEquals(home.getString(R.string.connect_profile_question, "Frankfurt"),
            dialog().findViewById<TextView>(R.id.tv_title).text.toString())
        click(R.id.cv_yes)
        // Yes replaces the other profile with the first free server.
        assertEquals("203.0.113.10", service.profile!!.gateway)
        main.imvOff.performClick() // the same server, still CONNECTING
        // Tapping again for the same profile shows a message instead of reconnecting.
        assertEquals(text(R.string.vpn_profile_connected), dialog().findViewById<TextView>(R.id.tv_message).text.toString())
        TestHost.idle()
        assertState(R.string.state_connected, R.string.tap_to_disconnect, true)
    }

    @Test
    fun noNetworkOpensNetworkUnavailableDialog() {
        open(60_000)
        val cm = home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        main.imvOff.performClick()
        assertNotNull(dialog().findViewById(R.id.iv_wifi))
        // No connection is attempted offline.
        assertEquals(State.DISABLED, service.state)
    }

    @Test
    fun freeUserWithoutTimeGetsNoTimeDialogAndIsDisconnectedAtZero() {
        open()
        // With no time left the tap shows the no-time dialog instead of connecting.
        main.imvOff.performClick()
        assertEquals(State.DISABLED, service.state)
        click(R.id.btn_purchase)
        assertEquals(PointsPurchaseActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // 3 s of free time; consent is already given, so the tap connects directly.
        home.baseConfig.vpnConnectionStartTime = 3_000
        vpnAllowed()
        main.imvOff.performClick()
        assertEquals(State.CONNECTING, service.state)
        TestHost.idle(5) // counts down only while connected
        // Five seconds outlast the three, so the countdown hits zero, disconnects and shows the
        // dialog again.
        assertEquals(0L, home.baseConfig.vpnConnectionStartTime)
        assertState(R.string.state_disabled, R.string.tap_to_connect, false)
        assertNotNull(dialog().findViewById(R.id.btn_purchase))
    }

    @Test
    fun rewardedAdsAddTwentyMinutesAndAnHour() {
        open()
        main.plusTwentyLyt.performClick()
        TestHost.idle()
        assertEquals(0L, home.baseConfig.vpnConnectionStartTime) // only the dialog's button adds it
        click(R.id.got_it_btn)
        // 20 minutes is 1_200_000 ms.
        assertEquals(1_200_000L, home.baseConfig.vpnConnectionStartTime)
        TestHost.idle(1)
        // One second of idling lets the timer redraw the text.
        assertEquals(home.getString(R.string.remaining_time, "00:20:00"), main.tvTime.text.toString())

        main.plusHourLyt.performClick()
        click(R.id.got_it_btn) // WatchAdDialog
        TestHost.idle()
        click(R.id.got_it_btn) // AddTimeSuccessDialog
        // An hour (3_600_000 ms) on top of 1_200_000 gives 4_800_000.
        assertEquals(4_800_000L, home.baseConfig.vpnConnectionStartTime)
    }

    @Test
    fun vpnErrorShowsItsTextAndTheAuthenticationDialog() {
        open()
        // The error comes from the service itself, as a failed connection would.
        service.setError(VpnStateService.ErrorState.UNREACHABLE)
        TestHost.idle()
        assertEquals(text(R.string.error_unreachable), main.tvConnectionStatus.text.toString())
        assertNotNull(home.supportFragmentManager.findFragmentByTag("NetworkAuthenticationDialog"))
    }

    @Test
    fun unreachablePublicIpShowsNetworkError() {
        open()
        // The public IP lookup has nothing to reach here, so the location line ends on the network
        // error text.
        TestHost.idleUntil { main.tvServersLocations.text.toString() == text(R.string.network_error_try_again) }
    }

    @Test
    fun drawerFeedbackMailsAndShareOpensChooser() {
        open()
        home.binding.navLytId.feedbackDrawerId.performClick()
        click(R.id.feedback_btn)
        val mail = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // Feedback goes out as a SENDTO intent with a mailto address.
        assertEquals("mailto", mail.data!!.scheme)

        home.binding.navLytId.shareAppDrawerId.performClick()
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(text(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE))
        // The chooser wraps the share intent, whose text must not be empty.
        assertFalse(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT).isNullOrEmpty())
    }
}
