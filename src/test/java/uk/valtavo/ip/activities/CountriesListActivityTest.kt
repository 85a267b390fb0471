package uk.valtavo.ip.activities

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.strongswan.android.logic.VpnStateService.State
import uk.valtavo.ip.ApplicationClass
import uk.valtavo.ip.R
import uk.valtavo.ip.TestHost
import uk.valtavo.ip.adapter.VipMainServersAdapter
import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.model.MainServerModel
import uk.valtavo.ip.vpn.Server
import uk.valtavo.ip.vpn.ServerModel

@RunWith(RobolectricTestRunner::class)
class CountriesListActivityTest {
    // Opened with Home's intent
    private fun open(): CountriesListActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(CountriesListActivity::class.java, Intent(app, CountriesListActivity::class.java)).setup().get()
    }

    /**
     * Waits for items, then lays out at 1000x3000 so child views exist; only rows fitting that
     * height are returned.
     */
    private fun rows(rv: RecyclerView): List<View> {
        TestHost.idleUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 3000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    // The system asks for the VPN permission and the user grants it
    private fun grantVpn(activity: CountriesListActivity) {
        // Answers the activity's pending request for a result with RESULT_OK; one must already be
        // started.
        val asked = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        TestHost.idle()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun freeListIsOrderedUnderItsTitleAndATapConnectsAndReturnsHome() {
        val service = TestHost.setUp()
        val activity = open()
        val rows = rows(activity.binding.rcvFreeServers)
        assertEquals("Free", rows[0].text(R.id.other_title))
        // Row 0 is the section title, so countries start at row 1.
        assertEquals(listOf("United States", "Germany", "France", "Netherlands"), rows.drop(1).map { it.text(R.id.region_title) })

        // rows[2] is Germany, saved below as country id "1".
        rows[2].findViewById<View>(R.id.item).performClick()
        grantVpn(activity)
        assertEquals("1", activity.baseConfig.selectedServerCountry)
        assertEquals(State.CONNECTED, service.state)
        assertEquals("203.0.113.10", service.profile!!.gateway)
        // Connecting closes the list to go back to Home.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun vipLocationsAreRefusedToAFreeUserAndConnectForASubscriber() {
        val service = TestHost.setUp()
        val activity = open()
        activity.binding.vipServerBtn.performClick()
        // The VIP tab hides the free list.
        assertEquals(View.GONE, activity.binding.rcvFreeServers.visibility)
        val countries = rows(activity.binding.rcvVipServers)
        assertEquals(listOf("United Kingdom", "Japan", "Canada"), countries.map { it.text(R.id.region_title) })
        // Each VIP country row holds its own list of locations.
        val locations = countries[0].findViewById<RecyclerView>(R.id.rcvLocations)
        assertEquals(listOf("London", "Manchester"), rows(locations).map { it.text(R.id.region_title) })

        // Manchester, the second United Kingdom location.
        locations.getChildAt(1).performClick()
        TestHost.idle()
        assertEquals("Buy Premium To Access VIP Servers", ShadowToast.getTextOfLatestToast())
        // Refused: no connection was started.
        assertEquals(State.DISABLED, service.state)

        // The same tap with a subscription goes on to the VPN consent.
        activity.baseConfig.isSubscribed = true
        locations.getChildAt(1).performClick()
        grantVpn(activity)
        assertEquals("6", activity.baseConfig.selectedServerCountry)
        assertEquals(State.CONNECTED, service.state)
        assertEquals("198.51.100.11", service.profile!!.gateway)
    }

    @Test
    fun anEmptyListShowsNoRecord() {
        TestHost.setUp()
        // Both lists empty, set before the activity opens, so neither tab has rows.
        ApplicationClass.instance!!.serversModel.value = MainServerModel(true, "", arrayListOf(), arrayListOf())
        val activity = open()
        TestHost.idle()
        assertEquals(View.VISIBLE, activity.binding.noRecordLyt.visibility)
        activity.binding.vipServerBtn.performClick()
        assertEquals(View.VISIBLE, activity.binding.noRecordLyt.visibility)
    }

    @Test
    fun vipRowIsCheckedForAnyOfItsLocationsAndARecycledRowStartsClosedAndUnchecked() {
        TestHost.setUp()
        // Id "5" is a United Kingdom location, so that country row shows checked.
        RuntimeEnvironment.getApplication().baseConfig.selectedServerCountry = "5"
        val activity = open()
        activity.binding.vipServerBtn.performClick()
        val rv = activity.binding.rcvVipServers
        val uk = rows(rv)[0]
        fun checkIcon() = shadowOf(uk.findViewById<ImageView>(R.id.selection_check_box).drawable).createdFromResId
        assertEquals(R.drawable.ic_server_checked, checkIcon())

        (rv.adapter as VipMainServersAdapter).bindViewHolder(rv.getChildViewHolder(uk) as VipMainServersAdapter.MainViewHolder, 1)
        assertEquals(R.drawable.ic_server_unchecked, checkIcon())
        assertEquals(View.GONE, uk.findViewById<View>(R.id.rcvLocations).visibility)
    }

    @Test
    fun aServerGroupKeepsEachFieldThroughAParcel() {
        val server = Server().apply {
            id = "5"; pass = "secret"; serverName = "London"; serverRegion = "Europe"; userName = "user"; flag = "gb.png"
            free = true; serverPoint = "10"; serverIP = "198.51.100.10"; serverPing = 3; cert = "cert"; connected = 1
        }
        // Written then read back from position 0; comparing every field fails if one is dropped or
        // read out of order.
        val parcel = Parcel.obtain()
        ServerModel("gb.png", arrayListOf(server)).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val model = ServerModel.CREATOR.createFromParcel(parcel)
        val fields = { s: Server -> listOf(s.id, s.pass, s.serverName, s.serverRegion, s.userName, s.flag, s.free, s.serverPoint, s.serverIP, s.serverPing, s.cert, s.connected) }
        assertEquals("gb.png", model.title)
        assertEquals(fields(server), fields(model.data!!.single()))
    }
}
