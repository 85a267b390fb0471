/*
 * Shows a feedback prompt that the user can dismiss with back or an outside tap. Only its button
 * invokes the callback, always with true. The dialog appears as soon as the object is built.
 */
package uk.valtavo.ip.dialogs

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import uk.valtavo.ip.databinding.DialogFeedbackBinding

class FeedbackDialog(val activity: Activity, val callback: (Boolean) -> Unit) {
    private val binding = DialogFeedbackBinding.inflate(LayoutInflater.from(activity), null, false)
    private var dialog: AlertDialog? = AlertDialog.Builder(activity)
        .setView(binding.root)
        .setCancelable(true)
        .create()

    init {
        // Closing by back or by an outside touch does not call the callback, so the caller may
        // never hear back.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.show()
        binding.feedbackBtn.setOnClickListener {
            dialog?.dismiss()
            callback.invoke(true)
        }
    }
}
