/*
 * Shows a tools menu with two entries: one opens the local network device list and one starts the
 * add-device flow at RadarAddFirstActivity. The title bar's left button goes back. The fragment
 * itself is the click listener and sorts clicks by view id.
 */
package com.landalia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.fragment.BaseFragment;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.landalia.activity.LocalDeviceListActivity;
import com.landalia.activity.RadarAddFirstActivity;

/**
 * 摄像头工具：局域网设备、添加设备
 */
public class UtilsFrag extends BaseFragment {

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_utils, null);
        setMyTitle(view, getString(R.string.camera_tools), "", R.mipmap.titlebar_back, "", 0);
        // Both entries route to onClick below.
        view.findViewById(R.id.tv_local_devices).setOnClickListener(this);
        view.findViewById(R.id.tv_add_camera).setOnClickListener(this);
        return view;
    }

    /**
     * The menu is static, so there is no data to load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                getActivity().onBackPressed();
                break;
            case R.id.tv_local_devices:
                SkipUtils.start(getActivity(), LocalDeviceListActivity.class);
                break;
            case R.id.tv_add_camera:
                SkipUtils.start(getActivity(), RadarAddFirstActivity.class);
                break;
        }
    }
}
