/*
 * Static shortcuts that forward text or a string resource to ToastMgr.builder.display. They skip
 * null text and a resource id of -1.
 */
package com.evmerex.smartcontrol.framework.tool;

import android.widget.Toast;

import com.evmerex.smartcontrol.framework.view.toast.ToastMgr;

public class RTToastUtils {

    public static void toast(String text, int duration) {
        if (text != null) {
            ToastMgr.builder.display(text, duration);
        }
    }

    public static void toast(String text) {
        if (text != null) {
            ToastMgr.builder.display(text, Toast.LENGTH_SHORT);
        }
    }

    /**
     * The one-argument forms always use Toast.LENGTH_SHORT.
     */
    public static void toast(int res) {
        if (res != -1) {
            ToastMgr.builder.display(res, Toast.LENGTH_SHORT);
        }
    }

}
