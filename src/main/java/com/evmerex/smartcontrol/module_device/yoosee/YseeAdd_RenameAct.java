/*
 * A screen for adding or renaming a device's name and password. setContentLayout binds views,
 * reads the contact and flags from the intent extras, and registers a receiver for two
 * init-password actions. initView picks the title and icon state from the rename flag. The
 * title-bar right button calls save, and onDestroy unregisters the receiver if it was registered.
 */
package com.evmerex.smartcontrol.module_device.yoosee;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.Constant;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.landalia.data.Contact;
import com.landalia.widget.NormalDialog;

/**
 * 描述:添加与修改，设备的名称和密码
 **/

public class YseeAdd_RenameAct extends BaseActivity {

    @BindView(R.id.iv_devico)
    ImageView ivDevico;
    @BindView(R.id.tv_devid)
    TextView tvDevid;
    @BindView(R.id.et_devname)
    EditText etDevname;
    @BindView(R.id.et_devpsw)
    EditText etDevpsw;
    /**
     * A boxed Boolean, unboxed in initView; getBooleanExtra with a default never returns null
     * here.
     */
    Boolean isRename;
    Context mContext;
    Contact mSaveContact;
    String input_name, input_pwd;
    /**
     * Lets onDestroy unregister only a receiver that regFilter actually registered.
     */
    boolean isRegFilter = false;
    String userPassword;
    boolean isfactory, isCreatePassword = false;
    String ipFlag;
    NormalDialog dialog;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_ysee_add__rename);
        ButterKnife.bind(this);
        // Null if the launching intent carries no "contact" extra.
        mSaveContact = (Contact) getIntent().getSerializableExtra("contact");
        isCreatePassword = getIntent().getBooleanExtra("isCreatePassword", false);
        isfactory = getIntent().getBooleanExtra("isfactory", false);
        ipFlag = getIntent().getStringExtra("ipFlag");
        isRename = getIntent().getBooleanExtra("rename", false);
        // Must be set before regFilter, which registers through mContext.
        mContext = this;
        regFilter();
    }

    @Override
    public void initView() {
        if (isRename) {
            setMyTitle(this, getString(R.string.ysee_rename_title), "", R.mipmap.titlebar_back,
                    getString(R.string.ysee_title_right), 0);
            // When renaming, the icon cannot be tapped; when adding, it can.
            ivDevico.setEnabled(false);
        } else {
            setMyTitle(this, getString(R.string.ysee_add_title), "", R.mipmap.titlebar_back,
                    getString(R.string.ysee_title_right), 0);
            ivDevico.setEnabled(true);
        }
    }

    /**
     * Clicks on both views reach this method through the generated binding's debouncing listeners.
     */
    @OnClick({R.id.titlebar_right, R.id.iv_devico})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_right://保存
                save();
                break;
            case R.id.iv_devico:
                break;
        }
    }

    void save() {

    }

    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evmerex.smartcontrol.ACK_RET_SET_INIT_PASSWORD");
        filter.addAction("com.evmerex.smartcontrol.RET_SET_INIT_PASSWORD");
        // Broadcasts reach this receiver only from senders that hold
        // Constant.BROADCAST_PERMISSION.
        mContext.registerReceiver(mReceiver, filter, Constant.BROADCAST_PERMISSION, null);
        isRegFilter = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegFilter) {
            mContext.unregisterReceiver(mReceiver);
            // Reset so that a second unregister is never attempted.
            isRegFilter = false;
        }
    }


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
}
