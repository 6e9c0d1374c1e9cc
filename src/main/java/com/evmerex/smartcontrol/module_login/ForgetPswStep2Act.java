/*
 * Runs the second step of a password reset. It takes the phone and SMS code passed in by
 * ForgetPswStep1Act, checks the two password fields, and sends a change-password request that
 * carries Md5Util.MD5 of the new password. On success it returns RESULT_OK to the caller and
 * finishes, which lets the first step close as well.
 */
package com.evmerex.smartcontrol.module_login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.response.SubBaseResponse;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.framework.tool.VerifyCheck;
import com.sinovoice.hcicloudsdk.common.utils.Md5Util;

public class ForgetPswStep2Act extends BaseActivity {


    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_repsw)
    EditText etRepsw;
    @BindView(R.id.btn_over)
    Button btnOver;
    /**
     * Bundle keys shared with ForgetPswStep1Act, which writes the phone and code under them before
     * starting this screen.
     */
    public static final String Telephone = "telephone";
    public static final String AuthCode = "AuthCode";
    private String strPhone;
    private String strAuthCode;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_forget_psw_step2);
        setMyTitle(this, getString(R.string.forget_psw_step2_titlename), "", R.mipmap.titlebar_back, "", 0);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // Without extras both values stay null, and doResetPsw then stops at its first check with
        // the no-phone alert.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            strPhone = bundle.getString(Telephone);
            strAuthCode = bundle.getString(AuthCode);
        }
    }


    @Override
    @OnClick({R.id.btn_over})
    public void onClick(View v) {
        doResetPsw();
    }

    private void doResetPsw() {

        String strPsw = etPsw.getText().toString().trim();
        String strRePsw = etRepsw.getText().toString().trim();
        // The checks run in a fixed order: phone, code, password present, both entries equal, then
        // password format. The first failure shows its alert and returns without sending a
        // request.
        if (StringUtil.isNullOrEmpty(strPhone)) {
            showAppMsgAlert(getString(R.string.tip_no_phone));
            return;
        }

        if (StringUtil.isNullOrEmpty(strAuthCode)) {
            showAppMsgAlert(getString(R.string.tip_no_authcode));
            return;
        }

        // 1.判断密码是否为空
        if (StringUtil.isNullOrEmpty(strPsw)) {
            showAppMsgAlert(getString(R.string.tip_no_psw));
            return;
        }

        // 2.判断两次串入的密码是否一样
        if (!VerifyCheck.isPwdEqualsConfirmPwd(strPsw, strRePsw)) {
            showAppMsgAlert(getString(R.string.tip_error_psw_differ));
            return;
        }


        // 3.密码格式校验
        if (!VerifyCheck.isPasswordVerify(strPsw)) {
            showAppMsgAlert(getString(R.string.tip_error_psw));
            return;
        }

        // Only the Md5Util.MD5 digest of the trimmed password goes into the request, not the typed
        // text.
        Request request = RequestMaker.getInstance().getUserControl_ChangePswRequest("", Md5Util.MD5(strPsw), strAuthCode, strPhone);
        getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
                new OnCompleteListener<SubBaseResponse>(mActivity) {
                    @Override
                    public void onSuccessed(SubBaseResponse result, String resultString) {
                        // ForgetPswStep1Act.onActivityResult checks for RESULT_OK before closing
                        // itself, so both steps leave together.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                }
        );

    }


}
