/*
 * Reuses ApMonitorActivity's whole call and display flow and changes only the status text shown
 * after the device accepts.
 */
package com.landalia;

import com.evmerex.smartcontrol.R;
import com.landalia.activity.ApMonitorActivity;

/**
 * 呼叫设备（对讲），画面同 ApMonitorActivity
 */
public class CallActivity extends ApMonitorActivity {

    @Override
    protected int getConnectedText() {
        return R.string.camera_in_call;
    }
}
