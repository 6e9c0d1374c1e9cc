/*
 * Reports network state from a single snapshot: the constructor reads the active network once, and
 * isConnected and getNetType answer from that saved info.
 */
package com.evmerex.smartcontrol.framework.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

    private ConnectivityManager connectivityManager;

    private NetworkInfo networkInfo;

    private Context mContext;

    public NetWorkUtils(Context context) {
        mContext = context;

        connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Read only once here, so later connectivity changes are not seen until a new instance is
        // made.
        networkInfo = connectivityManager.getActiveNetworkInfo();

    }


    /**
     * 判断网络是否连接
     */
    public boolean isConnected() {
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }

        return false;
    }

    /**
     * 判断网络类型
     * <p>
     * 0 no network;
     * 1 WIFI;
     * 2 other (mobile data).
     */
    public int getNetType() {

        // Returns 0 when no active network was found or it was not connected. Otherwise it returns
        // 1 for Wi-Fi and 2 for any other type.
        if (!isConnected()) {
            System.out.println("There is no network access");
            return 0;
        } else {

            int netType = networkInfo.getType();

            if (netType == ConnectivityManager.TYPE_WIFI) {
                System.out.println("With wifi connection");
                return 1;
            } else {
                System.out.println("In connection with traffic");
                return 2;
            }
        }
    }

}
