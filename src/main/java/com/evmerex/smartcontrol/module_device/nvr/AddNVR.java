/*
 * Form screen for adding an NVR device: tapping the title bar's right image validates the typed
 * ID, name and account, then shows a loading dialog and asks DeviceApi for the device's channel
 * count. The answer comes back through the DeviceApiListener callbacks. onDeviceInfo stores the
 * count and sends the bind request, and onFaile closes the dialog and shows an error. On a
 * successful bind the field values and channel count are saved with SPUtils, NVRActivity is
 * started, an EventYSeeAddResult is posted and this screen finishes. DeviceApi holds its listener
 * in a shared static field, which onDestroy releases only while it still points here.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.SharedPrefHelper;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.response.SubBaseResponse;
import com.evmerex.smartcontrol.framework.tool.DialogUtil;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.javabean.EventYSeeAddResult;
import com.dalvafen.util.DeviceApi;
import com.dalvafen.util.DeviceApiListener;
import com.landalia.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;

public class AddNVR extends BaseActivity implements DeviceApiListener{

    @BindView(R.id.titlebar_rightImage)
    ImageView titlebarRightImage;
    @BindView(R.id.nvrid)
    EditText nvrid;
    @BindView(R.id.nvrname)
    EditText nvrname;
    @BindView(R.id.nvraccount)
    EditText nvraccount;
    @BindView(R.id.nvrpwd)
    EditText nvrpwd;
    private SimpleDateFormat simpleDateFormat;
    private ContentValues contentvalues;
    private Cursor cursor;
    /**
     * Channel count from the latest onDeviceInfo call, kept so the bind success handler can save
     * it as "nvrChannelCount".
     */
    private int nvrChannel;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_nvr_add);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titlebarRightImage.setOnClickListener(this);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        setMyTitle(this,getString(R.string.add_contacts),"",R.mipmap.titlebar_back,"",R.mipmap.titlebar_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in order and the first failure shows its toast and returns before any
            // dialog or lookup starts. For example, an 8-character ID such as "12345678" gets
            // ID_format_error. The password field is not checked here.
            case R.id.titlebar_rightImage:
                //ID必须为9位
                if (nvrid.getText().toString().length() != 9) {
                    showToast(R.string.ID_format_error);
                    return;
                }
                if (nvrname.getText().toString().equals("")) {
                    showToast(R.string.Device_description_not_empty);
                    return;
                }
                if (nvraccount.getText().toString().equals("")) {
                    showToast(R.string.username_not_empty);
                    return;
                }
                //获取NVR通道数
                DialogUtil.loadingDialog(this);
                // The listener must be set before the lookup starts so its result reaches this
                // activity. Because the field is static, any later assignment elsewhere replaces
                // this one.
                DeviceApi.mDeviceApiListener=this;
                // The result arrives later through onDeviceInfo or onFaile. The loading dialog
                // stays open until onFaile or the bind request's onCompleted dismisses it.
                DeviceApi.getDeviceChannelCount(nvrid.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Sends the bind request with type "NVR", the logged-in user's id and the stored model id.
     * res3 and res4 carry the account and channel count as passed from onDeviceInfo.
     */
    private void doDeviceBound(String devID,String devPsw,String devName,String res3,String res4) {
        //设备绑定
        String userid = RobotApplication.app.getUserInfo().getId();
        String modelId = SharedPrefHelper.getInstance().getDeviceModelID();
        Request request = RequestMaker.getInstance().
                getNVRDevice_BoundRequest(devID, modelId,userid,"NVR",devPsw,devName,res3,res4);
        getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class), new
                OnCompleteListener<SubBaseResponse>(AddNVR.this) {
                    @Override
                    public void onSuccessed(SubBaseResponse result, String resultString) {
                        // The EditTexts are read again when the request succeeds, so the values
                        // saved are those on screen at that moment.
                        SPUtils.put(AddNVR.this,"nvrcloudid",nvrid.getText().toString());
                        SPUtils.put(AddNVR.this,"nvrname",nvrname.getText().toString());
                        SPUtils.put(AddNVR.this,"nvraccount",nvraccount.getText().toString());
                        SPUtils.put(AddNVR.this,"nvrpassword",nvrpwd.getText().toString());
                        SPUtils.put(AddNVR.this,"nvrChannelCount",nvrChannel);
                    // NVRActivity is started and the add-result event is posted before finish(),
                    // so listeners can refresh the device list.
                    SkipUtils.start(AddNVR.this,NVRActivity.class);
                    // 添加结果: 关闭添加页面, 刷新设备列表
                    EventBus.getDefault().post(new EventYSeeAddResult());
                    finish();
                    }

                    @Override
                    public void onCompleted(SubBaseResponse result, String resultString) {
                        // Runs after the request finishes, whatever its outcome, so this is where
                        // the loading dialog opened in onClick is closed on the bind path.
                        super.onCompleted(result, resultString);
                        DialogUtil.dismissDialog();
                    }
                });
    }

    @Override
    public void onDeviceInfo(int channel) {
        // The count is stored before binding because the success handler reads nvrChannel rather
        // than this parameter.
        nvrChannel = channel;
        // The arguments map to devID, devPsw, devName, res3 and res4 in that order. A channel
        // count of 4 is sent as the string "4".
        doDeviceBound(nvrid.getText().toString(),nvrpwd.getText().toString(),nvrname.getText().toString()
        ,nvraccount.getText().toString(),String.valueOf(channel));
    }

    @Override
    public void onFaile(int message) {
        Log.e("message", String.valueOf(message));
        // The dialog is closed here because no bind request follows a failed lookup.
        DialogUtil.dismissDialog();
        showToast(R.string.inputtrueID);
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared only if it is still this activity, so a screen that registered
        // later keeps receiving results.
        super.onDestroy();
        // 页面关闭后不再接收通道数结果
        if (DeviceApi.mDeviceApiListener == this)
            DeviceApi.mDeviceApiListener = null;
    }
}
