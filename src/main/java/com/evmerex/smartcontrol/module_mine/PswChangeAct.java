/*
 * Lets the signed-in user change their password, then forces a fresh login. The title-bar right
 * button, bound through Butter Knife to the no-argument onClick, runs doResetPsw. doResetPsw
 * checks the three fields in order and shows the message for the first check that fails. When all
 * checks pass it sends MD5 digests of the old and new passwords to the server. On success a dialog
 * that cannot be cancelled appears; its only button logs out, opens LoginAct, posts EventLogout so
 * subscribed screens such as PersonalInfoAct close, and finishes this screen.
 */
package com.evmerex.smartcontrol.module_mine;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.response.SubBaseResponse;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.framework.tool.VerifyCheck;
import com.evmerex.smartcontrol.javabean.EventLogout;
import com.evmerex.smartcontrol.module_login.LoginAct;
import com.sinovoice.hcicloudsdk.common.utils.Md5Util;

import org.greenrobot.eventbus.EventBus;

public class PswChangeAct extends BaseActivity {

    @BindView(R.id.et_oldpsw)
    EditText etOldpsw;
    @BindView(R.id.et_newpsw)
    EditText etNewpsw;
    @BindView(R.id.et_newpsw_again)
    EditText etNewpswAgain;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_psw_change);
        setMyTitle(this, getString(R.string.account_change_psw), "", R.mipmap.titlebar_back, getString(R.string.account_affirm), 0);
        // Binding after setContentView and setMyTitle ensures the title-bar right view exists for
        // the click binding.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    /**
     * Left empty: clicks reach doResetPsw through the no-argument onClick bound to titlebar_right.
     */
    @Override
    public void onClick(View view) {

    }


    @OnClick(R.id.titlebar_right)
    public void onClick() {
        doResetPsw();
    }

    private void doResetPsw() {
        // All three fields are trimmed, so leading and trailing spaces never become part of the
        // password sent.
        String strOldPsw = etOldpsw.getText().toString().trim();
        String strNewPsw = etNewpsw.getText().toString().trim();
        String strNewPswAgain = etNewpswAgain.getText().toString().trim();
        // Checks stop at the first failure, in this order: old password missing, new password
        // missing, new and repeat differ, new password fails the format check. For example,
        // matching but invalid new passwords get tip_error_psw.
        if (StringUtil.isNullOrEmpty(strOldPsw)) {
            showAppMsgAlert(getString(R.string.tip_no_oldpsw));
        } else if (StringUtil.isNullOrEmpty(strNewPsw)) {
            showAppMsgAlert(getString(R.string.tip_no_newpsw));
        } else if (!VerifyCheck.isPwdEqualsConfirmPwd(strNewPsw, strNewPswAgain)) {
            showAppMsgAlert(getString(R.string.tip_err_newpsw_differ));
        } else if (!VerifyCheck.isPasswordVerify(strNewPsw)) {
            showAppMsgAlert(getString(R.string.tip_error_psw));
        } else {
            String userid = softApplication.getUserInfo().getId();
            Request req = RequestMaker.getInstance().
                    getUserControl_ModifyPswRequest(userid, Md5Util.MD5(strOldPsw), Md5Util.MD5(strNewPsw));
            // Closed in onCompleted, which runs through the overridden callback alongside the
            // superclass handling.
            showProgressDialog();
            getNetWorkDate(req, new SubBaseParser<>(SubBaseResponse.class), new OnCompleteListener<SubBaseResponse>(mActivity) {
                @Override
                public void onSuccessed(SubBaseResponse result, String resultString) {
                    doToLoginDialog();
                }

                @Override
                public void onCompleted(SubBaseResponse result, String resultString) {
                    super.onCompleted(result, resultString);
                    dismissProgressDialog();
                }
            });
        }
    }

    private void doToLoginDialog() {
        final MaterialDialog dialog = new MaterialDialog(mActivity);
        dialog.btnNum(1)
                .content(getString(R.string.account_dialog_title))
                .btnText(getString(R.string.account_dailog_middle))
                .btnTextColor(getResources().getColor(R.color.major_blue))
                .show();
        // Neither back nor an outside tap closes the dialog, so its button is the only way on, and
        // it leads to a fresh login.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                doQuitApp();
            }
        });
    }

    private void doQuitApp() {
        // Logs out before starting LoginAct, then posts EventLogout so PersonalInfoAct, which
        // subscribes to it, finishes too.
        softApplication.logout();
        SkipUtils.start(mActivity, LoginAct.class);
        EventBus.getDefault().post(new EventLogout());
        finish();
    }

}
