/*
 * Sends the phone's current Wi-Fi name and a typed password toward a device. The title bar's send
 * button reads both values, and the "isNeedAcoustic" preference picks the path. With it set, both
 * values go to AddAcousticActivity. Otherwise P2PHandler.sendWifi sends them directly and
 * LocalDeviceListActivity opens. In both cases this screen finishes.
 */
package com.landalia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.landalia.utils.SPUtils;
import com.landalia.utils.WifiUtils;
import com.p2p.core.P2PHandler;

/**
 * 把手机当前Wi-Fi的名称和密码发给设备（isNeedAcoustic 时用声波发送），之后在局域网设备中添加
 */
public class RadarAddActivity extends BaseActivity {
    private TextView tvSsid;
    private EditText etWifiPwd;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_radar_add);
        setMyTitle(this, getString(R.string.ysee_add_title), "", R.mipmap.titlebar_back, getString(R.string.camera_send), 0);
    }

    @Override
    public void initView() {
        tvSsid = findViewById(R.id.tv_ssid);
        etWifiPwd = findViewById(R.id.et_wifi_pwd);
        // The SSID is read once when the view is built and is not refreshed while the screen is
        // open.
        tvSsid.setText(WifiUtils.getInstance().getConnectWifiName());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.titlebar_right) {
            return;
        }
        String ssid = tvSsid.getText().toString();
        // The password is sent exactly as typed, without trimming.
        String pwd = etWifiPwd.getText().toString();
        Intent next;
        // The Boolean default makes SPUtils.get use getBoolean, which is what makes this cast
        // hold.
        if ((Boolean) SPUtils.get(this, "isNeedAcoustic", false)) {
            next = new Intent(this, AddAcousticActivity.class);
            next.putExtra("ssidname", ssid);
            next.putExtra("wifiPwd", pwd);
        } else {
            P2PHandler.getInstance().sendWifi(ssid, pwd);
            next = new Intent(this, LocalDeviceListActivity.class);
        }
        startActivity(next);
        finish();
    }
}
