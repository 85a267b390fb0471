package uk.valtavo.ip.activities

import android.content.Intent
import android.net.Uri

class HomeActivityHandleClicksClosure13x1(private val activity: HomeActivity) : (Boolean) -> Unit {
    override fun invoke(isInternetConnected: Boolean) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.fromParts("mailto", "support@company.example", null)
        activity.startActivity(intent)
    }
}
