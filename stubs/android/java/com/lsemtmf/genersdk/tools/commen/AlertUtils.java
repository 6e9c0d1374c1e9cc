// Stand-in for the sound-wave SDK's alert helper.
package com.lsemtmf.genersdk.tools.commen;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a titled alert whose OK only closes it.
 */
public class AlertUtils {
    public static void SimpleAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
