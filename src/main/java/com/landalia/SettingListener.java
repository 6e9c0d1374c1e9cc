/*
 * Turns device-setting callbacks into in-app broadcasts, each named PREFIX plus an action and sent
 * through P2PListener.send. The defence-state callback first stores the state in FList. Screens
 * such as AddContactNextActivity and PlayBackListActivity match replies on contactId and read
 * result.
 */
package com.landalia;

import android.content.Intent;

import com.landalia.global.FList;
import com.p2p.core.SettingInterface;

/**
 * 设备设置回调，转为应用内广播
 */
public class SettingListener implements SettingInterface {
    private static final String PREFIX = "com.evmerex.smartcontrol.";

    /**
     * Puts the id under both contactId and srcID. For example, result("RET_SET_INIT_PASSWORD",
     * "12345", 0) gives action com.evmerex.smartcontrol.RET_SET_INIT_PASSWORD with contactId and
     * srcID set to "12345" and result set to 0.
     */
    private static Intent result(String action, String id, int result) {
        return new Intent(PREFIX + action).putExtra("contactId", id).putExtra("srcID", id).putExtra("result", result);
    }

    @Override
    public void ACK_vRetCheckPassword(String id, int result) {
        P2PListener.send(result("ACK_RET_CHECK_PASSWORD", id, result));
    }

    @Override
    public void vRetGetRemoteDefence(String id, int state) {
        FList.getInstance().setDefenceState(id, state);
        P2PListener.send(new Intent(PREFIX + "RET_GET_REMOTE_DEFENCE").putExtra("contactId", id).putExtra("state", state));
    }

    @Override
    public void vRetGetBindAlarmId(String id, int maxCount, String[] data) {
        // Here the id goes only under srcID, next to max_count and the data string array.
        P2PListener.send(new Intent(PREFIX + "RET_GET_BIND_ALARM_ID").putExtra("srcID", id)
                .putExtra("max_count", maxCount).putExtra("data", data));
    }

    @Override
    public void vRetSetBindAlarmId(String id, int result) {
        P2PListener.send(result("RET_SET_BIND_ALARM_ID", id, result));
    }

    @Override
    public void ACK_vRetGetBindAlarmId(String id, int result) {
        P2PListener.send(result("ACK_RET_GET_BIND_ALARM_ID", id, result));
    }

    @Override
    public void ACK_vRetSetBindAlarmId(String id, int result) {
        P2PListener.send(result("ACK_RET_SET_BIND_ALARM_ID", id, result));
    }

    @Override
    public void vRetSetInitPassword(String id, int result) {
        P2PListener.send(result("RET_SET_INIT_PASSWORD", id, result));
    }

    @Override
    public void vRetGetRecordFiles(String id, int result, String[] names) {
        // The file names go on the result intent as recordList, which PlayBackListActivity turns
        // into list rows.
        P2PListener.send(result("RET_GET_PLAYBACK_FILES", id, result).putExtra("recordList", names));
    }
}
