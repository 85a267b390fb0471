/*
 * Shows dialog_resume_loading under the AppTheme style as a blocking dialog.
 */
package uk.valtavo.ip.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import uk.valtavo.ip.R;

public class ResumeLoadingDialog extends Dialog {

    public ResumeLoadingDialog(@NonNull Context context) {
        super(context, R.style.AppTheme);
        // Neither a back press nor an outside touch dismisses it, so whoever shows it must call
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_resume_loading);
    }
}
