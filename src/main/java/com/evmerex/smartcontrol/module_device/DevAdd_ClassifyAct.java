/*
 * Lists device categories and their models in an expandable list and starts the add flow for a
 * chosen model. initView sets up an empty list and adapter, wires the child-click handler and then
 * requests the categories; the response replaces both the list field and the adapter data. Picking
 * a model stores its ID and, for categories whose sortBy is "2", opens either the NVR screen or
 * the radar add screen. The activity stays registered on the default EventBus from
 * setContentLayout until onDestroy, and closes itself when an EventYSeeAddResult arrives.
 */
package com.evmerex.smartcontrol.module_device;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.adapter.AddDev_ClassfiyAdapter;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.tool.LogUtil;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.javabean.DevClassfiyBean;
import com.evmerex.smartcontrol.javabean.DevModelBean;
import com.evmerex.smartcontrol.javabean.EventYSeeAddResult;
import com.evmerex.smartcontrol.javabean.ResDeviceType;
import com.evmerex.smartcontrol.module_device.nvr.AddNVR;
import com.landalia.activity.RadarAddFirstActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加设备类别
 */

public class DevAdd_ClassifyAct extends BaseActivity {
    @BindView(R.id.elv_adddev)
    ExpandableListView mDevElv;

    private List<DevClassfiyBean> mAddDeviceList;   //添加设备种类列表
    private AddDev_ClassfiyAdapter mAddDeviceAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_dev_add_classify);
        ButterKnife.bind(this);
        // Registration here is paired with the unregister in onDestroy; without it the
        // eventAddDevResult subscriber would never be called.
        EventBus.getDefault().register(this);
        setMyTitle(this, getString(R.string.device_type_titlename), "", R.mipmap.titlebar_back, "", 0);
    }

    @Override
    public void initView() {
        // An empty list lets the adapter be attached before the network result arrives;
        // doGetDeviceClassfiy later swaps in real data.
        mAddDeviceList = new ArrayList<>();
        mAddDeviceAdapter = new AddDev_ClassfiyAdapter(this, mAddDeviceList);
        mDevElv.setAdapter(mAddDeviceAdapter);

        mDevElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                            @Override
                                            public boolean onChildClick(ExpandableListView adapterView, View view, int pos, int child, long l) {
                                                // pos indexes a category and child indexes a model
                                                // inside that category's getDeviceModelList, both
                                                // read from the same list the adapter shows.
                                                DevClassfiyBean groupF = mAddDeviceList.get(pos);
                                                DevModelBean groupS = mAddDeviceList.get(pos).getDeviceModelList().get(child);
                                                LogUtil.logDebug(pos + ":" + child);
                                                //存储设备型号ID
                                                sharedPrefHelper.setDeviceModelID(groupS.getId());

                                                // Only categories with sortBy "2" lead anywhere; for
                                                // any other category the model ID is still stored
                                                // but no screen opens.
                                                if ("2".equals(groupF.getSortBy())) {   //萤石设备
                                                    //NVR设备按型号ID区分
                                                    if ("358113623439362".equals(groupS.getId())) {
                                                        SkipUtils.start(mActivity, AddNVR.class);
                                                    } else {
                                                        // Any other model in this category logs a
                                                        // MobclickAgent event first, then opens
                                                        // RadarAddFirstActivity.
                                                        MobclickAgent.onEvent(mActivity, getString(R.string.um_adddev_ysee));
                                                        SkipUtils.start(mActivity, RadarAddFirstActivity.class);
                                                    }
                                                }
                                                // Returning true marks every child click as handled,
                                                // whichever branch ran.
                                                return true;
                                            }
                                        }
        );


        doGetDeviceClassfiy();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 萤石摄像头添加结果返回（关闭该页面）
     */
    @Subscribe
    public void eventAddDevResult(EventYSeeAddResult event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the bus from holding this destroyed activity or delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Fetches categories through RequestMaker's device-type request and parses them into
     * ResDeviceType via getNetWorkDate and SubBaseParser.
     */
    private void doGetDeviceClassfiy() {
        Request request = RequestMaker.getInstance().getDevice_TypeRequest();
        getNetWorkDate(request, new SubBaseParser<>(ResDeviceType.class), new OnCompleteListener<ResDeviceType>(mActivity) {
            @Override
            public void onSuccessed(ResDeviceType result, String originalJson) {
                // A null result or an empty category list returns early, so the list keeps what it
                // had, which is initially empty.
                if (result == null || result.getObject().isEmpty()) {
                    return;
                }

                // The field is replaced as well as the adapter data because the child-click
                // handler indexes mAddDeviceList; with only setData it would read the old empty
                // list.
                mAddDeviceList = result.getObject();
                mAddDeviceAdapter.setData(mAddDeviceList);
            }
        });
    }
}
