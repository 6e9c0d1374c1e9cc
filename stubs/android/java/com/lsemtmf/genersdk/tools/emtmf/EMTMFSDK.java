// Stand-in for the sound-wave Wi-Fi SDK: its account and key can't be verified here, so its licence refuses and nothing is sent;
// behind that check no sound is played either: the pretend cameras waiting for Wi-Fi (P2P stand-in) "hear" it and join.
package com.lsemtmf.genersdk.tools.emtmf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.p2p.core.P2PHandler;

public class EMTMFSDK {
    private static EMTMFSDK instance;
    private EMTMFSDKListener listener = new EMTMFSDKListener();
    /** Whether the vendor accepted the account and key; no key is verified here, so it stays false. */
    private boolean licensed;

    public static synchronized EMTMFSDK getInstance(Context context) {
        if (instance == null) instance = new EMTMFSDK();
        return instance;
    }

    /** 0 ready, -1 the account or key is refused, -2 Wi-Fi is off, -3 a parameter is empty. */
    public int initSDK(Context context, String account, String user, String chip, String key) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || !wifi.isWifiEnabled()) return -2;
        for (String s : new String[]{account, user, chip, key}) if (s == null || s.isEmpty()) return -3;
        return licensed ? 0 : -1;
    }

    public void sendWifiSet(Context context, final String ssid, final String pwd) {
        if (!licensed) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            int joined = P2PHandler.getInstance().sendWifi(ssid, pwd);
            listener.didEndOfPlay();
            if (joined > 0) listener.didSetWifiResult(1, "ok");
            else listener.didNoDeviceInfoRecived();
        });
    }

    /** Play length in ms: 100 ms a character after a one-second lead-in. */
    public int getPlayTime(String ssid, String pwd) {
        return 1000 + 100 * ((ssid == null ? 0 : ssid.length()) + (pwd == null ? 0 : pwd.length()));
    }

    public void setListener(EMTMFSDKListener listener) {
        this.listener = listener;
    }
}
