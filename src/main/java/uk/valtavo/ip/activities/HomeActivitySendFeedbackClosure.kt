/*
 * Opens the user's mail app addressed to the support contact. If no installed app handles the
 * intent, it shows a no-app toast instead.
 */
package uk.valtavo.ip.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import uk.valtavo.ip.R
import uk.valtavo.ip.extensions.toast

class HomeActivitySendFeedbackClosure(private val activity: HomeActivity) : (Boolean) -> Unit {
    override fun invoke(isInternetConnected: Boolean) {
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.fromParts("mailto", "support@company.example", null)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity.toast(activity.getString(R.string.no_app_found))
        }
    }
}
