/*
 * Asks the user to confirm connecting or reconnecting a VPN profile and reports the answer through
 * the callback: true for yes, false for no. The arguments bundle picks the title, message and
 * button texts and supplies the profile name shown in the title. The dialog is shown from the
 * constructor, and only one of its two buttons can close it.
 */
package uk.valtavo.ip.dialogs

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import uk.valtavo.ip.R
import uk.valtavo.ip.databinding.DialogConfirmationBinding

class ConfirmationDialog(val activity: Activity, private val argumentsBundle: Bundle?, val callback: (Boolean) -> Unit) {
    /**
     * These are bundle keys. The reconnect flag picks the set of texts, and the name under the
     * other key is formatted into the title.
     */
    private val PROFILE_RECONNECT: String =
        "org.strongswan.android.MainActivity.RECONNECT"
    private val PROFILE_NAME: String =
        "org.strongswan.android.MainActivity.PROFILE_NAME"
    private val binding = DialogConfirmationBinding.inflate(LayoutInflater.from(activity), null, false)
    private var dialog: AlertDialog? = AlertDialog.Builder(activity)
        .setView(binding.root)
        .setCancelable(false)
        .create()

    init {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.show()
        val titleId: Int
        val messageId: Int
        val yesId: Int
        // A null bundle, or a bundle without the reconnect flag (getBoolean then returns false),
        // falls through to the connect texts.
        if (argumentsBundle != null && argumentsBundle.getBoolean(PROFILE_RECONNECT)) {
            titleId = R.string.vpn_connected
            messageId = R.string.vpn_profile_connected
            yesId = R.string.reconnect
        } else {
            titleId = R.string.connect_profile_question
            messageId = R.string.replaces_active_connection
            yesId = R.string.connect
        }
        // Only the title pattern takes an argument, the profile name. The message and button texts
        // are used as they are.
        binding.tvTitle.text = String.format(activity.getString(titleId), argumentsBundle?.getString(PROFILE_NAME))
        binding.tvMessage.text = activity.getString(messageId)
        binding.tvYes.text = activity.getString(yesId)
        binding.cvYes.setOnClickListener {
            dialog?.dismiss()
            callback.invoke(true)
        }
        // Cancelling is disabled, so pressing No is the only path that reports false.
        binding.cvNo.setOnClickListener {
            dialog?.dismiss()
            callback.invoke(false)
        }
    }
}
