/*
 * Runs the phone-and-password login, then signs the user into a linked Yoosee account. doLogin
 * checks the inputs and sends the phone and an MD5 of the password. On success it saves the user,
 * marks the app logged in, sets the push alias and records an analytics sign-in, then calls
 * doGetYooseeAccInfo. That method either logs in with LoginTask or registers with RegisterTask. A
 * broadcast receiver, registered in initView and unregistered in onDestroy, later calls
 * doRegistSync with new credentials. doRegistSync reports the registration using the mYSeeID
 * stored by doGetYooseeAccInfo, and then logs in.
 */
package com.evmerex.smartcontrol.module_login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.Constant;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.response.BaseResponse;
import com.evmerex.smartcontrol.framework.response.SubBaseResponse;
import com.evmerex.smartcontrol.framework.tool.LogUtil;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.framework.tool.VerifyCheck;
import com.evmerex.smartcontrol.javabean.ResLogin;
import com.evmerex.smartcontrol.javabean.ResThirdAcc;
import com.evmerex.smartcontrol.javabean.ThirdAccBean;
import com.evmerex.smartcontrol.module_device.yoosee.LoginTask;
import com.evmerex.smartcontrol.module_device.yoosee.RegisterTask;
import com.sinovoice.hcicloudsdk.common.utils.Md5Util;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

public class LoginAct extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tv_forgetmm)
    TextView tvForgetmm;

    /**
     * Written only in doGetYooseeAccInfo and read in doRegistSync, so it is still null if the
     * broadcast arrives before an account-info response with both email and password.
     */
    private String mYSeeID;//Yoosee账户的唯一标识


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_login_haier);
        // Bind after setContentView, because binding looks up the bound ids in the layout that was
        // just inflated.
        ButterKnife.bind(this);
        LogUtil.logDebug("LoginAct的taskid= " + this.getTaskId());
    }

    @Override
    public void initView() {
        // The receiver registered here is the only route into doRegistSync; onDestroy removes it,
        // guarded by isRegFilter.
        regFilter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back to the foreground the password is cleared and the phone
        // is refilled from stored user info, if there is any.
        etPsw.setText("");
        if (softApplication.getUserInfo()!=null){
            etPhone.setText(softApplication.getUserInfo().getTelephone());
        }
    }

    @Override
    @OnClick({R.id.btn_login, R.id.tv_regist, R.id.tv_forgetmm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.tv_regist:
                SkipUtils.start(mActivity, RegistAct.class);
                break;
            case R.id.tv_forgetmm:
                SkipUtils.start(mActivity, ForgetPswStep1Act.class);
                break;
            default:
                break;
        }
    }

    /**
     * 进行登录
     */
    private void doLogin() {

        // Logged on every tap, before validation, so taps that fail validation are counted too.
        MobclickAgent.onEvent(mActivity,getString(R.string.um_ec_login));
    	
        String strPhone = etPhone.getText().toString().trim();
        String strPsw = etPsw.getText().toString().trim();
        // Checks run in order and stop at the first failure with one alert: empty phone, bad
        // phone, empty password, bad password. For example, phone "123" with an empty password
        // shows only the bad-phone alert.
        if (StringUtil.isNullOrEmpty(strPhone)) {
            showAppMsgAlert(getString(R.string.tip_no_phone));
        } else if (!VerifyCheck.isMobilePhoneVerify(strPhone)) {
            showAppMsgAlert(getString(R.string.tip_error_phone));
        } else if (StringUtil.isNullOrEmpty(strPsw)) {
            showAppMsgAlert(getString(R.string.tip_no_psw));
        } else if (!VerifyCheck.isPasswordVerify(strPsw)) {
            showAppMsgAlert(getString(R.string.tip_error_psw));
        } else {
            showProgressDialog();
            // The server receives the trimmed phone and the MD5 hex of the trimmed password, never
            // the password itself.
            Request request = RequestMaker.getInstance().getUserControl_LoginRequest(strPhone, Md5Util.MD5(strPsw));
            getNetWorkDate(request, new SubBaseParser<ResLogin>(ResLogin.class), new OnCompleteListener<ResLogin>(mActivity) {
                @Override
                public void onSuccessed(ResLogin result, String resultString) {
                    // A success response with no user object changes no login state and starts no
                    // Yoosee step.
                    if (result.getObject() != null) {
                        // 保存用户信息
                        softApplication.setUserInfo(JSON.toJSONString(result.getObject()));
                        // 设置登录状态
                        softApplication.setLoginStatus(true);
                        // 设置极光推送别名
                        String jpushAlias = Md5Util.MD5(result.getObject().getId());
                        // The alias is the MD5 of the user id; the outcome arrives later in
                        // mAliasCallback, which only logs it.
                        JPushInterface.setAlias(mActivity, jpushAlias, mAliasCallback);

                        //友盟统计用户登录
                        MobclickAgent.onProfileSignIn(result.getObject().getId());
                        //获取Yoosee账户信息
                        doGetYooseeAccInfo();
                    }
                }

                @Override
                public void onCompleted(ResLogin result, String resultString) {
                    super.onCompleted(result, resultString);
                    // The progress dialog shown before the request is hidden here, not in
                    // onSuccessed.
                    dismissProgressDialog();
                }
            });
        }
    }


    /**
     * 获取Yoosee账户信息
     */
    private void doGetYooseeAccInfo() {
        // Reads the id from the user info saved by doLogin's success handler, so it must run after
        // setUserInfo.
        String userid = softApplication.getUserInfo().getId();
        Request request = RequestMaker.getInstance().getUserControl_AccInfo_ExtraRequest(userid);
        getNetWorkDate(request, new SubBaseParser<ResThirdAcc>(ResThirdAcc.class), new OnCompleteListener<ResThirdAcc>(mActivity) {
            @Override
            public void onSuccessed(ResThirdAcc result, String resultString) {
                // If the account has no email or no password, nothing is started and mYSeeID keeps
                // its old value.
                if (result.getObject() != null
                        && !StringUtil.isNullOrEmpty(result.getObject().getEmail())
                        && !StringUtil.isNullOrEmpty(result.getObject().getPassword())) {
                    ThirdAccBean thirdAccBean = result.getObject();
                    String registStatus = thirdAccBean.getStatus();
                    mYSeeID = thirdAccBean.getId();
                    // equals is called on the literal, so a null status does not throw; null or
                    // any other status goes to RegisterTask.
                    if ("3".equals(registStatus)) {
                        //注册已完成
                        new LoginTask(mActivity, thirdAccBean.getEmail(), thirdAccBean.getPassword()).execute();
                    } else {
                        //注册未完成，去进行注册
                        new RegisterTask(mActivity, "1", result.getObject().getEmail(), "", "", result.getObject().getPassword(), result.getObject().getPassword(), "", "1").execute();
                    }
                }
            }

            @Override
            public void onCompleted(ResThirdAcc result, String resultString) {
                super.onCompleted(result, resultString);
            }
        });
    }

    /**
     * 同步Yoosee账户注册结果，然后登录
     */
    private void doRegistSync(final String username, final String yseePSW) {
        // The user id and mYSeeID are sent first; LoginTask starts only on a successful response,
        // using the credentials from the broadcast instead of the account record.
        String userid = softApplication.getUserInfo().getId();
        Request request = RequestMaker.getInstance().getUserControl_Sync_RegistSuccRequest(userid, mYSeeID);
        getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class), new OnCompleteListener(mActivity) {
            @Override
            public void onSuccessed(BaseResponse result, String resultString) {
                new LoginTask(mActivity, username, yseePSW).execute();
            }
        });
    }

    /**
     * Only logs. 0 logs success, 6002 logs the timeout text, and any other code logs its number;
     * nothing here retries.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
            }
            LogUtil.logError(logs);
        }
    };

    /**
     * Lets onDestroy unregister only a receiver that regFilter actually registered.
     */
    private boolean isRegFilter = false;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.evmerex.smartcontrol.REPLACE_EMAIL_LOGIN")) {
                // The username and password extras are passed unchanged to doRegistSync.
                String username = intent.getStringExtra("username");
                String password = intent.getStringExtra("password");
                doRegistSync(username,password);
            }
        }
    };

    private void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evmerex.smartcontrol.REPLACE_EMAIL_LOGIN");
        // Registered with Constant.BROADCAST_PERMISSION, so the system delivers this broadcast
        // only from senders that hold that permission.
        mActivity.registerReceiver(mReceiver, filter, Constant.BROADCAST_PERMISSION, null);
        isRegFilter = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegFilter) {
            // The flag is cleared first, so a repeated onDestroy skips unregisterReceiver, which
            // throws for a receiver that is not registered.
            isRegFilter = false;
            mActivity.unregisterReceiver(mReceiver);
        }
    }
}
