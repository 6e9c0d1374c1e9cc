/*
 * Starts activities by class, optionally with a Bundle of extras. The start overloads share one
 * path, and startAndFinish adds finishing the caller.
 */
package com.evmerex.smartcontrol.framework.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 界面跳转
 */
public class SkipUtils {

    public static void start(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void start(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A start from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform refuses it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startAndFinish(Activity activity, Class<?> cls) {
        start(activity, cls);
        // finish runs after startActivity, so the next screen is already requested when this one
        // closes.
        activity.finish();
    }
}
