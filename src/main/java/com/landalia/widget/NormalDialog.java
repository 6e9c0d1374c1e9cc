/*
 * Holds one ProgressDialog per context. Each show call builds a new dialog with the loading text
 * and replaces the reference, so dismiss reaches only the latest one.
 */
package com.landalia.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.evmerex.smartcontrol.R;

/**
 * 摄像头模块的加载对话框
 */
public class NormalDialog {
    private final Context context;
    private ProgressDialog dialog;

    public NormalDialog(Context context) {
        this.context = context;
    }

    public void showLoadingDialog2() {
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
        // Back presses and outside taps cannot close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
