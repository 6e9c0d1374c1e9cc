/*
 * Keeps the camera module's settings in the "settings" preferences file through one lazily created
 * instance. Notification and login-type keys are fixed, while doorbell bind and toast flags are
 * kept per device by appending the device id to a prefix, so id "abc" gives the key
 * "doorbellBind_abc". Writes use commit, which returns after the write completes. Only putData
 * writes to a file the caller names.
 */
package com.landalia.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 摄像头模块的设置 (通知开关, 门铃绑定/提示状态, 最近登录方式)
 */
public class SharedPreferencesManager {
    private static final String SP_NAME = "settings";
    private static final String KEY_IS_SHOW_NOTIFY = "isShowNotify";
    private static final String KEY_RECENT_LOGIN_TYPE = "recentLoginType";
    private static final String KEY_DOORBELL_BIND = "doorbellBind_";
    private static final String KEY_DOORBELL_TOAST = "doorbellToast_";
    private static SharedPreferencesManager manager;

    public static synchronized SharedPreferencesManager getInstance() {
        if (manager == null) {
            manager = new SharedPreferencesManager();
        }
        return manager;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * This writes to the caller's file rather than "settings", so the getters here never see these
     * values.
     */
    public void putData(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * 是否显示状态栏通知, on until turned off
     */
    public boolean getIsShowNotify(Context context) {
        // A missing key reads as true.
        return sp(context).getBoolean(KEY_IS_SHOW_NOTIFY, true);
    }

    public void putRecentLoginType(Context context, int type) {
        sp(context).edit().putInt(KEY_RECENT_LOGIN_TYPE, type).commit();
    }

    public boolean getIsDoorbellBind(Context context, String doorbellId) {
        // A device with no stored flag reads as unbound (false).
        return sp(context).getBoolean(KEY_DOORBELL_BIND + doorbellId, false);
    }

    /**
     * Unlike the getter, this takes the context as its last argument.
     */
    public void putIsDoorbellBind(String doorbellId, boolean isBind, Context context) {
        sp(context).edit().putBoolean(KEY_DOORBELL_BIND + doorbellId, isBind).commit();
    }

    public boolean getIsDoorBellToast(Context context, String doorbellId) {
        return sp(context).getBoolean(KEY_DOORBELL_TOAST + doorbellId, false);
    }

    public void putIsDoorBellToast(String doorbellId, boolean isToast, Context context) {
        sp(context).edit().putBoolean(KEY_DOORBELL_TOAST + doorbellId, isToast).commit();
    }
}
