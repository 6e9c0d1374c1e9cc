/*
 * A lazily created singleton that reaches the system WifiManager through the application-wide
 * context on every call. It reports the connected network name with quotes removed, and it can
 * disable saved networks and drop the current link.
 */
package com.landalia.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.evmerex.smartcontrol.framework.RobotApplication;

import java.util.List;

public class WifiUtils {
    private static WifiUtils instance;

    private static WifiManager wifi() {
        return (WifiManager) RobotApplication.app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WifiUtils getInstance() {
        if (instance == null) {
            instance = new WifiUtils();
        }
        return instance;
    }

    public String getConnectWifiName() {
        WifiInfo info = wifi().getConnectionInfo();
        // With no connection info the name is "", so isApDevice returns false instead of failing
        // on null.
        return info == null ? "" : Utils.getWifiName(info.getSSID());
    }

    public void DisConnectWifi(String ssid) {
        List<WifiConfiguration> configs = wifi().getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Saved configurations store the SSID quoted, so it is unquoted before the
                // comparison; every saved entry with that name is disabled.
                if (ssid.equals(Utils.getWifiName(config.SSID))) {
                    wifi().disableNetwork(config.networkId);
                }
            }
        }
        // The current link is dropped even when no saved entry matched.
        wifi().disconnect();
    }

    /**
     * 当前连接的是否为摄像头的AP热点（GW_IPC_设备ID）
     */
    public boolean isApDevice() {
        return getConnectWifiName().startsWith("GW_IPC_");
    }
}
