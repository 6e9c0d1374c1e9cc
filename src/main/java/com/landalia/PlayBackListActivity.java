/*
 * Lists the recording names on a device's storage card. initView reads the contact from the
 * intent, registers for the playback-files broadcast that SettingListener sends, and then asks
 * P2PHandler for the files. The receiver either fills the list or shows an error in the empty
 * view. onDestroy unregisters the receiver.
 */
package com.landalia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.Constant;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.landalia.data.Contact;
import com.p2p.core.P2PHandler;

/**
 * 设备存储卡上的录像列表
 */
public class PlayBackListActivity extends BaseActivity {
    private Contact mContact;
    private ListView lvRecords;
    private TextView tvEmpty;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_camera_list);
        setMyTitle(this, getString(R.string.playback), "", R.mipmap.titlebar_back, "", 0);
    }

    @Override
    public void initView() {
        mContact = (Contact) getIntent().getSerializableExtra("contact");
        lvRecords = findViewById(R.id.lv_list);
        tvEmpty = findViewById(R.id.tv_empty);
        lvRecords.setEmptyView(tvEmpty);
        // While no adapter is set the list is empty, so the empty view shows the loading text
        // until a reply arrives.
        tvEmpty.setText(R.string.loading);
        // Registration comes before the request, so a reply that arrives quickly is not missed.
        registerReceiver(mReceiver, new IntentFilter("com.evmerex.smartcontrol.RET_GET_PLAYBACK_FILES"), Constant.BROADCAST_PERMISSION, null);
        P2PHandler.getInstance().getRecordFiles(mContact.contactId, mContact.contactPassword);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replies for other devices are skipped. Calling equals on mContact's id means a
            // missing extra just fails the match.
            if (!mContact.contactId.equals(intent.getStringExtra("contactId"))) {
                return;
            }
            int result = intent.getIntExtra("result", -1);
            // Result 9997 sets the list and changes the empty text, so an empty record array shows
            // the no-record message. 9999 shows password error. Any other value, including -1 when
            // the extra is absent, shows offline.
            if (result == 9997) {
                tvEmpty.setText(R.string.camera_no_record);
                lvRecords.setAdapter(new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1,
                        intent.getStringArrayExtra("recordList")));
            } else {
                tvEmpty.setText(result == 9999 ? R.string.password_error : R.string.camera_offline);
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
    }
}
