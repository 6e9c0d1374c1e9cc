/*
 * Receives P2P callbacks and stores friend online states and local search results in the shared
 * FList. It then sends a matching broadcast so that open screens can react. Accept and reject
 * carry only the device id as contactId, and reject adds the reason.
 */
package com.landalia;

import android.content.Intent;

import com.evmerex.smartcontrol.framework.RobotApplication;
import com.landalia.global.FList;
import com.p2p.core.P2PInterface;

/**
 * P2P 回调：更新设备列表并转为应用内广播
 */
public class P2PListener implements P2PInterface {

    /**
     * Setting the package restricts delivery to this app's own receivers. SettingListener also
     * sends all of its broadcasts through this method.
     */
    static void send(Intent intent) {
        intent.setPackage(RobotApplication.app.getPackageName());
        RobotApplication.app.sendBroadcast(intent);
    }

    @Override
    public void vRetGetFriendStatus(String[] ids, int[] status, int[] types) {
        FList.getInstance().setOnlineState(ids, status, types);
        send(new Intent("com.evmerex.smartcontrol.GET_FRIENDS_STATE"));
    }

    @Override
    public void vRetSearchLocalDevices(String[] ids, int[] types, String[] ips, int[] flags) {
        FList.getInstance().setLocalDevices(ids, types, ips, flags);
        send(new Intent("com.evmerex.smartcontrol.LOCAL_DEVICE_SEARCH_END"));
    }

    @Override
    public void vAccept(String id) {
        send(new Intent("com.evmerex.smartcontrol.P2P_ACCEPT").putExtra("contactId", id));
    }

    @Override
    public void vReject(String id, int reason) {
        send(new Intent("com.evmerex.smartcontrol.P2P_REJECT").putExtra("contactId", id).putExtra("reason", reason));
    }
}
