package uk.valtavo.ip

import android.Manifest
import android.content.ComponentName
import android.os.Looper
import androidx.startup.InitializationProvider
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.android.billingclient.api.BillingStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.strongswan.android.logic.VpnStateService
import servers.ServersReplacement
import uk.valtavo.ip.vpn.Constant
import java.time.Duration

// Robolectric as the phone: the servers replacement on loopback with remote config pointed at it and fetched
// (as the splash does first), the VPN service bindable, the notification permission granted, and no state
// left from another test
object TestHost {
    /**
     * Called first in each test; returns the service so tests can read its state and profile.
     */
    fun setUp(): VpnStateService {
        System.setProperty("remoteconfig.servers_base_url", ServersReplacement.start())
        Firebase.remoteConfig.fetchAndActivate()
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(VpnStateService::class.java)
        // Binding to VpnStateService hands activities this same instance, so tests see the state
        // it reaches.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VpnStateService::class.java), service.onBind(null))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Static flags would otherwise carry over between tests in one JVM.
        Constant.isVpnConnected = false
        Constant.reportedError = false
        BillingStore.clear()
        return service
    }

    /** Starts the app's content providers as the phone does before the first activity (ProcessLifecycleOwner
     *  among them); once per JVM, since androidx.startup keeps the first application for good. */
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /** Runs the main looper (clock included) until the condition holds, for work that comes back from other threads. */
    fun idleUntil(seconds: Long = 10, condition: () -> Boolean) {
        // The deadline is wall-clock time, since idleFor only moves the looper's own clock.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not reached in $seconds s" }
            // The sleep lets other threads progress; each pass then moves the looper clock 100 ms.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * With the default 0 it runs only tasks already due, without moving the clock.
     */
    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}
