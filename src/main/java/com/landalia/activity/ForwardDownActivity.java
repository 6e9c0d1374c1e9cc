package com.landalia.activity;

import android.os.Bundle;

import com.evmerex.smartcontrol.framework.RobotApplication;

/**
 * 点击下载通知: extra "state" is 17 (下载中), 18 (下载完成) or 19 (下载失败). A finished or failed
 * download's notification is removed; then back to the app as ForwardActivity does.
 */
public class ForwardDownActivity extends ForwardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int state = getIntent().getIntExtra("state", 0);
        if (state == 18 || state == 19) {
            RobotApplication.app.hideDownNotification();
        }
        super.onCreate(savedInstanceState);
    }
}
