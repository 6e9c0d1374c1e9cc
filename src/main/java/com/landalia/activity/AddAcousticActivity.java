/*
 * Takes a network name and password from the launching intent and hands them to the EMTMF SDK,
 * which sends them as sound so a nearby device can join that network. onCreate reads both extras
 * before calling initEmtmfSDK, which needs them for sendWifiSet and getPlayTime. The listener
 * field receives the SDK's results; a failed set result or no device reply shows a failure toast
 * and closes the screen.
 */
package com.landalia.activity;

import android.app.Activity;
import android.os.Bundle;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.tool.LogUtil;
import com.evmerex.smartcontrol.framework.tool.RTToastUtils;
import com.lsemtmf.genersdk.tools.commen.AlertUtils;
import com.lsemtmf.genersdk.tools.emtmf.EMTMFSDK;
import com.lsemtmf.genersdk.tools.emtmf.EMTMFSDKListener;

public class AddAcousticActivity extends Activity {

    /**
     * Holds null when the intent lacks the extra, and is passed to the SDK unchanged.
     */
    String ssid;
    String pwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_acoustic);
        ssid = getIntent().getStringExtra("ssidname");
        pwd  = getIntent().getStringExtra("wifiPwd");
        initEmtmfSDK();

    }
    /**
     * Built with the activity instance, so its callbacks can call finish; only two of the five
     * callbacks end the screen, the rest just log.
     */
    EMTMFSDKListener listener  = new EMTMFSDKListener(){

        @Override
        public void didSetWifiResult(int errcode, String errStr) {
            super.didSetWifiResult(errcode, errStr);
            LogUtil.logDebug("声波设置结果：" + errStr);
            // Only code 1 counts as success, so 0 or -1 would toast and finish.
            if (errcode != 1) {
                RTToastUtils.toast(R.string.set_wifi_failed);
                finish();
            }

        }

        @Override
        public void didEndOfPlay() {
            super.didEndOfPlay();
            LogUtil.logDebug("声波连接：声波发送结束");

        }

        @Override
        public void didNoDeviceInfoRecived() {
            super.didNoDeviceInfoRecived();
            LogUtil.logDebug("声波连接：没有收到任何已连接上的设备的心跳回复信息");
            RTToastUtils.toast(R.string.set_wifi_failed);
            finish();
        }

        @Override
        public void didWIFIChanged(String old, String newWifi) {
            super.didWIFIChanged(old, newWifi);
            LogUtil.logDebug("声波连接：wifi改变了");
        }

        @Override
        public void didWifiDisabled() {
            super.didWifiDisabled();
            LogUtil.logDebug("声波连接：wifi不可用");
        }
    };

    private void initEmtmfSDK(){

        // 初始化声波SDK
        int errcode =EMTMFSDK.getInstance(this).initSDK(this, "YOUR_EMTMF_ACCOUNT", "YOUR_EMTMF_ACCOUNT", "gm8135s-8136", "YOUR_EMTMF_KEY");
        // Codes -2 and -3 each show an alert and skip sending; every other code, success included,
        // goes on to send.
        if (errcode == -2) {
            AlertUtils.SimpleAlert(this,getString(R.string.tip_err_wifi_unlink_title), getString(R.string.tip_err_wifi_unlink_content));
        }else if (errcode == -3) {
            AlertUtils.SimpleAlert(this,getString(R.string.tip_err_paramanomaly_title), getString(R.string.tip_err_paramanomaly_content));
        }else{
            // 开始发送配置信息
            EMTMFSDK.getInstance(this).sendWifiSet(this, ssid, pwd);//发送要设置的网络信息
            // The play length is only logged here and does not drive any timing.
            int time =EMTMFSDK.getInstance(this).getPlayTime(ssid, pwd);//计算声波播放的时间长度

            LogUtil.log("声波发送的时长：" + time);
        }
        // 添加事件监听器
        EMTMFSDK.getInstance(this).setListener(listener);
    }
}
