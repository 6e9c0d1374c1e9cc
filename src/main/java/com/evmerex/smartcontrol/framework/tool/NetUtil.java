/*
 * Reads a device identifier and checks for a connected network, both through system services of
 * the given Context.
 */
package com.evmerex.smartcontrol.framework.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class NetUtil {

    /**
     * 设备识别码; falls back to ANDROID_ID (then "") where the telephony id is refused
     */
    public static String getIMEI(Context context) {
        String id = null;
        try {
            // getDeviceId throws SecurityException without the phone-state permission; the catch
            // logs it and lets the ANDROID_ID fallback run.
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            LogUtil.logDebug("getDeviceId: " + e);
        }
        if (StringUtil.isNullOrEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id != null ? id : "";
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetDeviceAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as offline.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
