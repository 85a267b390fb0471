/*
 * Builds and shows a dialog as soon as the object is constructed, then reports the user's choice
 * through the callback: true from the got-it button, false from the cancel button. Dismissing by
 * back press or outside touch closes it without calling the callback.
 */
package uk.valtavo.ip.dialogs

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import uk.valtavo.ip.databinding.WatchAdDialogBinding

class WatchAdDialog(val activity: Activity, val callback: (status: Boolean) -> Unit) {

    private val binding: WatchAdDialogBinding =
        WatchAdDialogBinding.inflate(LayoutInflater.from(activity), null, false)
    private var dialog: AlertDialog? = null

    init {
        dialog =
            AlertDialog.Builder(activity).setView(binding.root).setCancelable(true).create()


        dialog?.setCanceledOnTouchOutside(true)
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog?.show()

        // Each button dismisses first, so the callback runs with the dialog already closed.
        binding.gotItBtn.setOnClickListener {
            dialog?.dismiss()
            callback.invoke(true)
        }

        binding.cancelBtn.setOnClickListener {
            dialog?.dismiss()
            callback.invoke(false)
        }
    }
}
