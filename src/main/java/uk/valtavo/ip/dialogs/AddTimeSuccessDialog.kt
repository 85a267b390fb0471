/*
 * Shows a modal, non-cancellable notice that puts the given number of minutes into two labels,
 * then reports back through the callback when the user presses its button. Everything runs in the
 * constructor, so creating an instance is what displays the dialog.
 */
package uk.valtavo.ip.dialogs

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import uk.valtavo.ip.R
import uk.valtavo.ip.databinding.DialogAddTimeSuccessBinding

/**
 * The callback only ever receives true, because the single button is the only way to close this
 * dialog.
 */
class AddTimeSuccessDialog(val activity: Activity, minutes: Int, val callback: (Boolean) -> Unit) {
    private val binding = DialogAddTimeSuccessBinding.inflate(LayoutInflater.from(activity), null, false)
    private var dialog: AlertDialog? = AlertDialog.Builder(activity)
        .setView(binding.root)
        .setCancelable(false)
        .create()

    init {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.show()
        // Both resource patterns receive the same value; for example, minutes = 15 inserts 15 into
        // each label's pattern.
        binding.tvMinutes.text = String.format(activity.getString(R.string.add_mins), minutes)
        binding.tvMinutes1.text = String.format(activity.getString(R.string.mins), minutes)
        binding.gotItBtn.setOnClickListener {
            dialog?.dismiss()
            callback.invoke(true)
        }
    }
}
