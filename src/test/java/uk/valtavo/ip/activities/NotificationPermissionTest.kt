package uk.valtavo.ip.activities

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager.PERMISSION_DENIED
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.valtavo.ip.TestHost

@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {
    @Test
    fun askedWhenNotGrantedAndAnsweredWithTheUsersChoice() {
        TestHost.setUp()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.denyPermissions(POST_NOTIFICATIONS)
        // Only created, not started or resumed.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val answers = mutableListOf<Boolean>()
        splash.handleNotificationPermission { answers += it }
        val request = shadowOf(splash).lastRequestedPermission
        assertEquals(listOf(POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The denial is fed back by hand, so the first callback answers false.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))

        app.grantPermissions(POST_NOTIFICATIONS)
        splash.handleNotificationPermission { answers += it }
        // Already granted: no new request is made and the callback answers true.
        assertSame(request, shadowOf(splash).lastRequestedPermission)
        assertEquals(listOf(false, true), answers)
    }
}
