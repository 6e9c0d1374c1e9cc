/*
 * Runs the first step of a password reset: the user enters a phone number, requests an SMS code,
 * then submits the phone and code for checking. When a send succeeds, the send label is disabled
 * and the handler runs a one-second countdown that re-enables the label when it ends. When a check
 * succeeds, ForgetPswStep2Act opens for a result, with the phone and code in a bundle. When that
 * screen reports RESULT_OK, this one finishes as well, so both close together.
 */
package com.evmerex.smartcontrol.module_login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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

public class ForgetPswStep1Act extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Request code for the step-two screen, which onActivityResult matches to know the reset went
     * through.
     */
    private final int RC_Next = 1;
    /**
     * Seconds left in the countdown. Each tick lowers it, and the end message puts it back to
     * Constant.ResetAuthCodeTime, so the next send starts from the full value.
     */
    private int time = Constant.ResetAuthCodeTime;
    private final int Msg_CountDown = 0;
    private final int Msg_CountDownEnd = -1;
    /**
     * The handler is built with the activity, on the thread that creates it, so its ticks run
     * there and may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Msg_CountDown:
                    // Each tick queues the next one a second later, then decrements and shows the
                    // value. With a start of 3, the first tick is sent with no delay and shows 2,
                    // later ticks show 1 and 0, and the tick that finds 0 shows the resend text
                    // instead.
                    if (time > 0) {
                        handler.sendEmptyMessageDelayed(Msg_CountDown, 1000);
                        time--;
                        tvSendCode.setText(String.format(ForgetPswStep1Act.this.getString(R.string.format_countdown), time));
                    } else {
                        tvSendCode.setText(ForgetPswStep1Act.this.getString(R.string.regist_verifycode_again));
                        handler.sendEmptyMessage(Msg_CountDownEnd);
                    }
                    break;
                case Msg_CountDownEnd:
                    tvSendCode.setEnabled(true);
                    // Only this case re-enables the label, so a new send is blocked until the
                    // count has run out.
                    time = Constant.ResetAuthCodeTime;
                    break;
            }
        }
    };

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_forget_psw);
        // Binding must follow setContentView, because the binder looks each field up in the
        // inflated layout and fails on any id it cannot find.
        ButterKnife.bind(this);
        setMyTitle(this, getString(R.string.forget_psw_step1_titlename), "", R.mipmap.titlebar_back, "", 0);
    }

    @Override
    public void initView() {

    }


    @Override
    @OnClick({R.id.tv_send_code, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                doSendCode();
                break;
            case R.id.btn_next:
                doCheckCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step two sets RESULT_OK only after the server accepts the new password. A back press
        // comes back as RESULT_CANCELED and leaves this screen open for another try.
        if (RESULT_OK == resultCode && RC_Next == requestCode) {
            finish();
        }
    }

    /**
     * 重新发送验证码
     */
    private void doSendCode() {

        String strPhone = etPhone.getText().toString().trim();
        if (StringUtil.isNullOrEmpty(strPhone)) {
            showAppMsgAlert(getString(R.string.tip_no_phone));
            return;
        }

        // 1.验证手机号
        if (!VerifyCheck.isMobilePhoneVerify(strPhone)) {
            showAppMsgAlert(getString(R.string.tip_error_phone));
            return;
        }

        Request request = RequestMaker.getInstance().getSysSetUp_SendCodeRequest(strPhone, "SMS_3095471");
        getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
                new OnCompleteListener<SubBaseResponse>(mActivity) {
                    @Override
                    public void onSuccessed(SubBaseResponse result, String resultString) {
                        // The label is disabled only once the server confirms the send, and it
                        // stays disabled until the countdown ends.
                        tvSendCode.setEnabled(false);
                        handler.sendEmptyMessage(Msg_CountDown);
                        toast(getString(R.string.tip_success_authcode));
                    }
                }
        );

    }

    private void doCheckCode() {

        // These are final so the success callback can capture them and forward exactly the values
        // that were checked.
        final String strPhone = etPhone.getText().toString().trim();
        final String strAuthCode = etCode.getText().toString().trim();
        // The checks run in this order: phone present, phone format, code present. The first
        // failure shows its alert and no request is sent.
        if (StringUtil.isNullOrEmpty(strPhone)) {
            showAppMsgAlert(getString(R.string.tip_no_phone));
            return;
        }

        // 1.验证手机号
        if (!VerifyCheck.isMobilePhoneVerify(strPhone)) {
            showAppMsgAlert(getString(R.string.tip_error_phone));
            return;
        }

        if (StringUtil.isNullOrEmpty(strAuthCode)) {
            showAppMsgAlert(getString(R.string.tip_no_authcode));
            return;
        }

        Request request = RequestMaker.getInstance().getSysSetUp_checkCodeRequest(strPhone, strAuthCode);
        getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
                new OnCompleteListener<SubBaseResponse>(mActivity) {
                    @Override
                    public void onSuccessed(SubBaseResponse result, String resultString) {
                        Bundle nextBundle = new Bundle();
                        // The keys are ForgetPswStep2Act's own constants, which its initView reads
                        // back.
                        nextBundle.putString(ForgetPswStep2Act.Telephone, strPhone);
                        nextBundle.putString(ForgetPswStep2Act.AuthCode, strAuthCode);
                        SkipUtils.startForResult(mActivity, ForgetPswStep2Act.class, nextBundle, RC_Next);
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks, so no delayed message reaches the views of a destroyed activity or
        // keeps it referenced through the handler.
        handler.removeCallbacksAndMessages(null);
    }
}
