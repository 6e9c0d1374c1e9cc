/*
 * A single enum instance holds the application context and a main-looper Handler. init must be
 * called before display, because both fields start out null.
 */
package com.evmerex.smartcontrol.framework.view.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 全局 Toast 管理, may be called from any thread; duration 0 short, 1 long
 */
public enum ToastMgr {
    builder;

    private Context context;
    private Handler handler;

    public void init(Context context) {
        // The application context is kept, so no activity is held by the toast manager.
        this.context = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    public void display(int resId, int duration) {
        // The string is resolved on the calling thread, before the post.
        display(context.getString(resId), duration);
    }

    public void display(final String text, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        });
    }
}
