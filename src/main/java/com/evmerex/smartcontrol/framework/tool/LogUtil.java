/*
 * Central wrapper over android.util.Log. The four-argument log picks the Log method that matches
 * the level constant, and the shorter overloads fill in a default tag and level. The isLog
 * constant switches all logging.
 */
package com.evmerex.smartcontrol.framework.tool;

import android.util.Log;

public class LogUtil {

    /**
     * When false, every call returns without logging.
     */
    private static final boolean isLog = true;


    private static final String DEFAULT_TAG = "callback";
    private static final String DEFAULT_TAG2 = "level_debug";

    public static void log(String TAG, int Level, String msg, Throwable t) {

        if (isLog) {


            switch (Level) {

                case Log.DEBUG:
                    if (t == null) {
                        Log.d(TAG, msg);
                    } else {
                        Log.d(TAG, msg, t);
                    }
                    break;

                case Log.ERROR:
                    if (t == null) {
                        Log.e(TAG, msg, t);
                    } else {
                        Log.e(TAG, msg, t);
                    }
                    break;

                case Log.WARN:
                    if (t == null) {
                        Log.w(TAG, msg);
                    } else {
                        Log.w(TAG, msg, t);
                    }
                    break;

                case Log.INFO:
                    if (t == null) {
                        Log.i(TAG, msg);
                    } else {
                        Log.i(TAG, msg, t);
                    }
                    break;

                case Log.VERBOSE:
                    if (t == null) {
                        Log.v(TAG, msg);
                    } else {
                        Log.v(TAG, msg, t);
                    }
                    break;

                // Any level other than DEBUG, ERROR, WARN, INFO and VERBOSE, such as Log.ASSERT,
                // is dropped without output.
                default:
                    break;

            }
        }
    }

    public static void log(String TAG, int Level, String msg) {
        log(TAG, Level, msg, null);
    }

    /**
     * Logs at INFO under the callback tag; for example, log("x") behaves as log("callback",
     * Log.INFO, "x", null).
     */
    public static void log(String msg) {
        log(DEFAULT_TAG, Log.INFO, msg, null);
    }

    public static void logError(String msg) {
        log(DEFAULT_TAG, Log.ERROR, msg, null);
    }

    /**
     * Unlike log and logError, this uses the level_debug tag at DEBUG level.
     */
    public static void logDebug(String s) {
        log(DEFAULT_TAG2, Log.DEBUG, s, null);
    }
}
