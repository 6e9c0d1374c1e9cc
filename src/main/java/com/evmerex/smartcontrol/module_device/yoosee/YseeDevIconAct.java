/*
 * A screen for choosing a device icon. initView wires an adapter to an initially empty list and
 * requests the device list for a fixed type id. On success, the list is replaced with the response
 * object and the adapter is updated. Tapping a row returns that row's id and icon URL to the
 * caller with RESULT_OK, then finishes.
 */
package com.evmerex.smartcontrol.module_device.yoosee;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.adapter.DevModeAdapter;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.javabean.ResDevMode;
import com.evmerex.smartcontrol.javabean.YseeChooseIconBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:选择图标
 **/

public class YseeDevIconAct extends BaseActivity {
    @BindView(R.id.lv_icon)
    ListView mLvIcon;
    /**
     * Replaced in onSuccessed; the click handler reads this field, so it indexes the same list the
     * adapter was last given.
     */
    private List<YseeChooseIconBean> mList;
    private DevModeAdapter mAdater;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_ysee_dev_icon);
        setMyTitle(this, getString(R.string.ysee_chooseicon_title), "", R.mipmap.titlebar_back, "", 0);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        mAdater = new DevModeAdapter(this, mList);
        mLvIcon.setAdapter(mAdater);
        mLvIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击图标，把信息返回给上一个页面
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reuses the launching intent as the result, so its original extras are returned
                // along with id and iconurl.
                Intent intent = getIntent();
                intent.putExtra("id", mList.get(i).getId());
                intent.putExtra("iconurl", mList.get(i).getIcon());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        doGetDevList();
    }


    @Override
    public void onClick(View view) {

    }


    /**
     * 获取设备型号
     * deviceTypeId=349133845260290
     */
    public void doGetDevList() {
        // The type id is fixed, so every request asks for the same device type.
        String deviceTypeId = "349133845260290";
        Request request = RequestMaker.getInstance().getDevice_ListRequest(deviceTypeId);
        getNetWorkDate(request, new SubBaseParser<ResDevMode>(ResDevMode.class), new OnCompleteListener<ResDevMode>(mActivity) {
            @Override
            public void onSuccessed(ResDevMode result, String resultString) {
                // mList and the adapter data are updated together to keep click positions matching
                // the shown rows.
                mList = result.getObject();
                mAdater.setmData(mList);
            }
        });
    }
}
