/*
 * Shows the no-time layout with two choices. Closing it passes true to the callback, and opening
 * PointsPurchaseActivity passes false, so callers can tell which was chosen. The dialog is shown
 * on construction. Back or an outside touch also closes it, and neither calls the callback.
 */
package uk.valtavo.ip.dialogs

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import uk.valtavo.ip.activities.PointsPurchaseActivity
import uk.valtavo.ip.databinding.NoTimeDialogBinding

class NoTimeDialog(val activity: Activity, val callback: (Boolean) -> Unit) {
    private val binding = NoTimeDialogBinding.inflate(LayoutInflater.from(activity), null, false)
    private var dialog: AlertDialog? = AlertDialog.Builder(activity)
        .setView(binding.root)
        .setCancelable(true)
        .create()

    init {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.show()
        binding.gotItBtn.setOnClickListener {
            dialog?.dismiss()
            callback.invoke(true)
        }
        binding.btnPurchase.setOnClickListener {
            // The purchase screen is launched first, then the dialog closes, and the callback runs
            // last.
            val intent = Intent(activity, PointsPurchaseActivity::class.java)
            activity.startActivity(intent)
            dialog?.dismiss()
            callback.invoke(false)
        }
    }
}
