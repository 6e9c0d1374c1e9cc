/*
 * Shows a device's live picture. The contact comes from the intent. initView registers for the
 * accept and reject broadcasts from P2PListener and then calls the device. On accept it shows a
 * frame from P2PHandler and the connected text, which subclasses may replace; on reject it shows a
 * password or offline message. onDestroy unregisters the receiver and ends the call with reject.
 */
package com.landalia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.Constant;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.landalia.data.Contact;
import com.p2p.core.P2PHandler;

/**
 * 设备实时画面
 */
public class ApMonitorActivity extends BaseActivity {
    protected Contact mContact;
    private ImageView ivVideo;
    private TextView tvState;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_ap_monitor);
        // The contact is read here, not in initView, because the title below already needs
        // contactName.
        mContact = (Contact) getIntent().getSerializableExtra("contact");
        setMyTitle(this, mContact.contactName, "", R.mipmap.titlebar_back, "", 0);
    }

    @Override
    public void initView() {
        ivVideo = findViewById(R.id.iv_video);
        tvState = findViewById(R.id.tv_state);
        tvState.setText(R.string.camera_connecting);
        IntentFilter filter = new IntentFilter("com.evmerex.smartcontrol.P2P_ACCEPT");
        filter.addAction("com.evmerex.smartcontrol.P2P_REJECT");
        registerReceiver(mReceiver, filter, Constant.BROADCAST_PERMISSION, null);
        P2PHandler.getInstance().call(mContact.contactId, mContact.contactPassword);
    }

    /**
     * 接通后显示的状态
     */
    protected int getConnectedText() {
        return R.string.camera_monitoring;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!mContact.contactId.equals(intent.getStringExtra("contactId"))) {
                return;
            }
            if (intent.getAction().endsWith("P2P_ACCEPT")) {
                // The image is set once per accept broadcast, so it shows the frame P2PHandler
                // returns at that moment.
                ivVideo.setImageBitmap(P2PHandler.getInstance().getVideoFrame(mContact.contactId));
                tvState.setText(getConnectedText());
            } else {
                // Reason 0 shows password error. Any other reason, including the default of 1 when
                // the extra is missing, shows offline.
                tvState.setText(intent.getIntExtra("reason", 1) == 0 ? R.string.password_error : R.string.camera_offline);
            }
        }
    };

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        P2PHandler.getInstance().reject();
    }
}
