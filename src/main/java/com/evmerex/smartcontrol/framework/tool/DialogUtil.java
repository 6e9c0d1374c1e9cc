/*
 * Keeps at most one loading dialog in a static field: showing a new one first dismisses the old
 * one, and dismissDialog may be called from any thread.
 */
package com.evmerex.smartcontrol.framework.tool;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evmerex.smartcontrol.R;

/**
 * 全局唯一的加载对话框
 */
public class DialogUtil {

    private static ProgressDialog loadingDialog;

    public static void loadingDialog(Context context) {
        // Dismissing first means two quick calls leave one dialog on screen, not an orphan that
        // nothing can close.
        dismissDialog();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(context.getString(R.string.loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Safe when nothing is showing and from any thread.
     */
    public static void dismissDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, the same method is reposted to the main looper and does its
            // work there later.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                }
            });
            return;
        }
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when dismiss threw, so the next call starts fresh.
        loadingDialog = null;
    }
}
