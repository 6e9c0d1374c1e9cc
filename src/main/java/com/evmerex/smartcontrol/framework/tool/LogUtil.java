package com.evmerex.smartcontrol.framework.tool;

import android.util.Log;

/**
 * Sends messages to android.util.Log by level. isLog switches all output off at once.
 */
public class LogUtil {

    private static final boolean isLog = true;


    private static final String DEFAULT_TAG = "callback";
    private static final String DEFAULT_TAG2 = "level_debug";

    /**
     * Level takes the Log constants from VERBOSE to ERROR. Any other value, such as Log.ASSERT,
     * prints nothing.
     */
    public static void log(String TAG, int Level, String System, Throwable t) {

        if (isLog) {


            switch (Level) {

                case Log.DEBUG:
                    if (t == null) {
                        Log.d(TAG, System);
                    } else {
                        Log.d(TAG, System, t);
                    }
                    break;

                case Log.ERROR:
                    if (t == null) {
                        Log.e(TAG, System, t);
                    } else {
                        Log.e(TAG, System, t);
                    }
                    break;

                case Log.WARN:
                    if (t == null) {
                        Log.w(TAG, System);
                    } else {
                        Log.w(TAG, System, t);
                    }
                    break;

                case Log.INFO:
                    if (t == null) {
                        Log.i(TAG, System);
                    } else {
                        Log.i(TAG, System, t);
                    }
                    break;

                case Log.VERBOSE:
                    if (t == null) {
                        Log.v(TAG, System);
                    } else {
                        Log.v(TAG, System, t);
                    }
                    break;

                default:
                    break;

            }
        }
    }

    public static void log(String TAG, int Level, String System) {
        log(TAG, Level, System, null);
    }

    public static void log(String System) {
        log(DEFAULT_TAG, Log.INFO, System, null);
    }

    public static void logError(String System) {
        log(DEFAULT_TAG, Log.ERROR, System, null);
    }

    /**
     * Debug messages use their own tag, separate from the callback tag used by log and logError.
     */
    public static void logDebug(String s) {
        log(DEFAULT_TAG2, Log.DEBUG, s, null);
    }
}
