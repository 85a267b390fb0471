package uk.valtavo.ip

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The start command (mvn test -Dtest=StartApp): launches the app through its launcher intent in Robolectric,
// answers the notification permission as a user would, runs the main looper through the splash and prints
// each screen it reaches with its visible texts.
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * Gathers visible text depth-first in child order. A hidden parent hides its whole subtree,
     * and blank TextViews are skipped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun start() {
        TestHost.setUp()
        val app = RuntimeEnvironment.getApplication()
        // Denied at first, so the app's runtime request stays pending until it is granted below.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        TestHost.startProviders()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            shadowOf(activity).lastRequestedPermission?.let {
                // Consumes the permission dialog's start so that it isn't followed as the next
                // screen.
                shadowOf(activity).nextStartedActivity // the system's permission dialog
                shadowOf(app).grantPermissions(*it.requestedPermissions)
                activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            }
            // Idles once before printing, then further so that a delayed start is queued.
            TestHost.idle(1)
            println("== ${activity.javaClass.simpleName}: " + texts(activity.window.decorView).joinToString(" | "))
            TestHost.idle(6)
            // The loop ends when a screen starts no other activity.
            intent = shadowOf(activity).nextStartedActivity
        }
    }
}
