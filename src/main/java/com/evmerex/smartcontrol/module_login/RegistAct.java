/*
 * Registers an account with a phone number, an SMS code and a password. Tapping send-code
 * validates the phone and requests a code. Only on success does it disable that view and start a
 * countdown driven by Handler messages, which re-enables it at zero. Next validates all fields and
 * the protocol checkbox, then sends the phone, the MD5 of the password and the code; on success it
 * toasts and finishes. The protocol link opens RegistProtocolAct. onDestroy drops any pending
 * countdown messages.
 */
package com.evmerex.smartcontrol.module_login;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.Constant;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.response.SubBaseResponse;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.framework.tool.VerifyCheck;
import com.sinovoice.hcicloudsdk.common.utils.Md5Util;
import com.umeng.analytics.MobclickAgent;

public class RegistAct extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_setpsw)
    EditText etSetpsw;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    /**
     * Seconds left in the countdown; reset to Constant.ResetAuthCodeTime when it ends, so the next
     * countdown starts from the full value.
     */
    private int time = Constant.ResetAuthCodeTime;

    private final int Msg_CountDown = 0;
    private final int Msg_CountDownEnd = -1;
    /**
     * Each Msg_CountDown schedules the next one 1000 ms later while time > 0, then decrements and
     * shows the value. With time 3 it shows 2, 1 and 0 on three ticks; the fourth tick sees 0,
     * shows the retry text and posts Msg_CountDownEnd.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Msg_CountDown:
                    if (time > 0) {
                        handler.sendEmptyMessageDelayed(Msg_CountDown, 1000);
                        time--;
                        tvSendCode.setText(String.format(getString(R.string.format_countdown), time));
                    } else {
                        tvSendCode.setText(getString(R.string.regist_verifycode_again));
                        handler.sendEmptyMessage(Msg_CountDownEnd);
                    }
                    break;
                case Msg_CountDownEnd:
                    // Re-enables send-code and restores the full time for the next request.
                    tvSendCode.setEnabled(true);
                    time = Constant.ResetAuthCodeTime;
                    break;
            }
        }
    };

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_regist);
        setMyTitle(this, getString(R.string.regist_titlename), "", R.mipmap.titlebar_back, "", 0);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    @OnClick({R.id.tv_send_code, R.id.btn_next, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                doSendCode();
                break;
            case R.id.btn_next:
                doRegist();
                break;
            case R.id.tv_protocol:
                SkipUtils.start(mActivity, RegistProtocolAct.class);
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void doSendCode() {
        String strPhone = etPhone.getText().toString().trim();
        // Same order as in doRegist: an empty phone is reported before a malformed one.
        if (StringUtil.isNullOrEmpty(strPhone)) {
            showAppMsgAlert(getString(R.string.tip_no_phone));
        } else if (!VerifyCheck.isMobilePhoneVerify(strPhone)) {
            showAppMsgAlert(getString(R.string.tip_error_phone));
        } else {
            // Sends the trimmed phone with a fixed second argument.
            Request request = RequestMaker.getInstance().getSysSetUp_SendCodeRequest(strPhone, "SMS_3095473");
            getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class), new OnCompleteListener<SubBaseResponse>(mActivity) {
                @Override
                public void onSuccessed(SubBaseResponse result, String resultString) {
                    // Disabled before the countdown starts, so further taps cannot start a second
                    // chain of messages. A failed request never reaches here and leaves the view
                    // enabled.
                    tvSendCode.setEnabled(false);
                    handler.sendEmptyMessage(Msg_CountDown);

                    toast(getString(R.string.tip_success_authcode));
                }
            });
        }
    }

    /**
     * 注册
     */
    private void doRegist() {
        // Counted on every tap, before validation.
        MobclickAgent.onEvent(mActivity,getString(R.string.um_ec_regist));
    	
        String strPhone = etPhone.getText().toString().trim();
        String strAuthCode = etCode.getText().toString().trim();
        String strPsw = etSetpsw.getText().toString().trim();
        boolean bolProtocol = cbProtocol.isChecked();
        // Stops at the first failure: empty phone, bad phone, empty code, empty password, bad
        // password, unchecked protocol. The code is only checked for emptiness, not its format.
        if (StringUtil.isNullOrEmpty(strPhone)) {
            showAppMsgAlert(getString(R.string.tip_no_phone));
        } else if (!VerifyCheck.isMobilePhoneVerify(strPhone)) {
            showAppMsgAlert(getString(R.string.tip_error_phone));
        } else if (StringUtil.isNullOrEmpty(strAuthCode)) {
            showAppMsgAlert(getString(R.string.tip_no_authcode));
        } else if (StringUtil.isNullOrEmpty(strPsw)) {
            showAppMsgAlert(getString(R.string.tip_no_psw));
        } else if (!VerifyCheck.isPasswordVerify(strPsw)) {
            showAppMsgAlert(getString(R.string.tip_error_psw));
        } else if (!bolProtocol) {
            showAppMsgAlert(getString(R.string.tip_no_protocol));
        } else {
            // Like login, the password is sent as its MD5 hex, with the code as typed.
            Request request = RequestMaker.getInstance().getUserControl_RegisterRequest(strPhone, Md5Util.MD5(strPsw), strAuthCode);
            getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class), new OnCompleteListener<SubBaseResponse>(mActivity) {
                @Override
                public void onSuccessed(SubBaseResponse result, String resultString) {
                    showToast(R.string.tip_succ_regist);
                    // Closes this screen and returns to the activity that started it.
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks so no delayed message updates tvSendCode after destroy.
        handler.removeCallbacksAndMessages(null);
    }
}
