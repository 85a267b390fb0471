/*
 * Shows a cancellable no-connection notice. Tapping the Wi-Fi icon opens the system wireless
 * settings, and the button just closes the notice. Both paths dismiss the dialog and invoke the
 * callback with true, so the caller cannot tell them apart. The dialog is displayed from the
 * constructor.
 */
package uk.valtavo.ip.dialogs

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import uk.valtavo.ip.databinding.NoConnectionDialogBinding

class NetworkUnavailableDialog(
    val activity: Activity,
    val callback: (Boolean) -> Unit
) {
    private val binding = NoConnectionDialogBinding.inflate(LayoutInflater.from(activity), null, false)
    private var dialog: AlertDialog? = AlertDialog.Builder(activity)
        .setView(binding.root)
        .setCancelable(true)
        .create()

    /**
     * setCanceledOnTouchOutside is not called here, so touching outside follows the AlertDialog
     * default. Cancelling with back closes the dialog without invoking the callback.
     */
    init {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.show()
        binding.ivWifi.setOnClickListener {
            // The settings screen is started before the dialog is dismissed and the callback
            // fires.
            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            activity.startActivity(intent)
            dialog?.dismiss()
            callback.invoke(true)
        }
        binding.gotItBtn.setOnClickListener {
            dialog?.dismiss()
            callback.invoke(true)
        }
    }
}
