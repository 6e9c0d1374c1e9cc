/*
 * Lists devices found on the local network through FList's getLocalDevicesNoAP. The screen shows
 * the current list, registers for the search-end broadcast and starts a new search, then redraws
 * each time a search ends. Tapping a device opens AddContactNextActivity with a contact built from
 * that device, asking for a new password when its flag is 0. It registers with EventBus in
 * setContentLayout so that a successful add closes this screen; onDestroy unregisters both the
 * EventBus subscription and the receiver.
 */
package com.landalia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.Constant;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.javabean.EventYSeeAddResult;
import com.landalia.data.Contact;
import com.landalia.entity.LocalDevice;
import com.landalia.global.FList;
import com.landalia.global.NpcCommon;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 局域网内搜索到、尚未添加的设备，点击后设置密码（未设置时）并添加
 */
public class LocalDeviceListActivity extends BaseActivity {
    /**
     * Positions in mDevices match adapter rows because showDevices rebuilds both together, and a
     * click indexes mDevices by the row position.
     */
    private List<LocalDevice> mDevices = new ArrayList<LocalDevice>();
    private ArrayAdapter<String> mAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_camera_list);
        setMyTitle(this, getString(R.string.camera_local_devices), "", R.mipmap.titlebar_back, "", 0);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        ListView lvDevices = findViewById(R.id.lv_list);
        lvDevices.setEmptyView(findViewById(R.id.tv_empty));
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        lvDevices.setAdapter(mAdapter);
        lvDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocalDevice device = mDevices.get(position);
                Contact contact = new Contact();
                contact.contactId = device.contactId;
                contact.contactType = device.type;
                contact.activeUser = NpcCommon.mThreeNum;
                String ip = device.address.getHostAddress();
                Intent next = new Intent(mActivity, AddContactNextActivity.class);
                next.putExtra("contact", contact);
                // This is the same flag 0 that shows the new-device label, so the next screen sets
                // an initial password instead of checking one.
                next.putExtra("isCreatePassword", device.flag == 0);
                next.putExtra("ipFlag", ip.substring(ip.lastIndexOf(".") + 1));
                startActivity(next);
            }
        });
        // The list is drawn before registering and searching, so earlier results appear at once.
        showDevices();
        registerReceiver(mReceiver, new IntentFilter("com.evmerex.smartcontrol.LOCAL_DEVICE_SEARCH_END"), Constant.BROADCAST_PERMISSION, null);
        FList.getInstance().searchLocalDevice();
    }

    private void showDevices() {
        // The list is replaced, not appended to, so each finished search shows FList's whole
        // current list.
        mDevices = FList.getInstance().getLocalDevicesNoAP();
        mAdapter.clear();
        for (LocalDevice device : mDevices) {
            mAdapter.add(getString(device.flag == 0 ? R.string.camera_local_new : R.string.camera_local_item, device.contactId));
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showDevices();
        }
    };

    /**
     * AddContactNextActivity posts this after a successful bind, which closes this list.
     */
    @Subscribe
    public void eventAddDevResult(EventYSeeAddResult event) {
        finish();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
    }
}
