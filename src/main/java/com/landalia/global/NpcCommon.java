/*
 * Holds the camera module's global state: the active account number in mThreeNum, and the network
 * connection state and type that verifyNetwork reads from ConnectivityManager.
 */
package com.landalia.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 摄像头模块的全局状态
 */
public class NpcCommon {
    /** 当前摄像头账号 */
    public static String mThreeNum = "";
    public static NETWORK_TYPE mNetWorkType;
    public static boolean mNetWorkState;

    public enum NETWORK_TYPE {
        NETWORK_WIFI, NETWORK_2GOR3G
    }

    public static void verifyNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // The state is true only when there is an active network and it reports itself connected.
        setNetWorkState(info != null && info.isConnected());
        // With no active network, mNetWorkType keeps its last value (null before the first
        // detection); any type other than Wi-Fi counts as NETWORK_2GOR3G.
        if (info != null) {
            mNetWorkType = info.getType() == ConnectivityManager.TYPE_WIFI
                    ? NETWORK_TYPE.NETWORK_WIFI : NETWORK_TYPE.NETWORK_2GOR3G;
        }
    }

    public static void setNetWorkState(boolean state) {
        mNetWorkState = state;
    }
}
