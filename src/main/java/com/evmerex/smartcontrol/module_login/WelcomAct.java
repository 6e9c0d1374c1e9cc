/*
 * Startup screen that first makes sure storage, phone-state and location permissions are held
 * through EasyPermissions, then opens the next screen either after a three-second delay or at once
 * when the skip image is tapped. initView and the skip click both run permissionNeedTask; if the
 * permissions are held it calls doWelcome, otherwise it requests them, and the library calls the
 * annotated task again once request RC_Need is fully granted. A denial either asks again or shows
 * a dialog with settings and cancel buttons, whose return is handled in onActivityResult. The
 * fastEnter flag and the timer are shared by the click, doWelcome and onDestroy.
 */
package com.evmerex.smartcontrol.module_login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.tool.LogUtil;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.module_main.MainActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**引导界面*/

public class WelcomAct extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.iv_skip)
    ImageView ivSkip;
    private final int RC_Need = 100;
    /**
     * Set only by the skip click; when true, doWelcome enters immediately instead of scheduling
     * the delay.
     */
    private boolean fastEnter = false;
    /**
     * Holds the pending delayed entry so the skip click and onDestroy can cancel it; stays null
     * until doWelcome schedules one.
     */
    private Timer timer;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_welcom);
        ButterKnife.bind(this);
        LogUtil.logDebug("WelcomAct的taskid= "+getTaskId());

    }

    @Override
    public void initView() {
        permissionNeedTask();

    }

    @Override
    @OnClick(R.id.iv_skip)
    public void onClick(View v) {
        fastEnter = true;
        // Cancelling first keeps an already scheduled entry from firing a second navigation after
        // the immediate one that follows.
        if (timer != null) timer.cancel();
        permissionNeedTask();
    }

    /**
     * 需要处理的牵涉到权限请求的工作
     */
    @AfterPermissionGranted(RC_Need)
    private void permissionNeedTask(){
        // The same five permissions are listed again in onActivityResult, so the two lists have to
        // be kept in step.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        // hasPermissions is true only when every listed permission is granted; a single missing
        // one sends the whole list to requestPermissions.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            doWelcome();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_need),
                    RC_Need, perms);
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs; on a full grant the navigation happens through the annotated
        // permissionNeedTask, not here.
        LogUtil.logDebug("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.logDebug("onPermissionsDenied:" + requestCode + ":" + perms.size());

        DialogInterface.OnClickListener cancelButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //不给授权，应用退出
                finish();
            }
        };
        // True when the library finds a permission the user has permanently denied and has shown
        // the settings dialog for it.
        boolean neverAskAgain=EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.permission_rational_need_again),
                R.string.permission_setting, R.string.permission_cancle, cancelButtonListener,perms);

        if (!neverAskAgain){
            //如果未勾选"不再提示"时,重新请求权限
            permissionNeedTask();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        // 从系统设置界面返回
        if (requestCode == EasyPermissions.SETTINGS_REQ_CODE) {
            boolean hasNeedPermission = EasyPermissions.hasPermissions(this, perms);
            if (hasNeedPermission){
                doWelcome();
            }else {
                DialogInterface.OnClickListener cancelButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //不给授权，应用退出
                        finish();
                    }
                };
                // Still not all granted: the settings-or-cancel dialog is offered again for any
                // permanently denied permission.
                EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                        getString(R.string.permission_rational_need_again),
                        R.string.permission_setting, R.string.permission_cancle,
                        cancelButtonListener,
                        Arrays.asList(perms));
            }
        }
    }


    private void doWelcome(){
        // Example: after a skip tap fastEnter is true and entry is immediate; on a normal launch
        // doEnterNo runs 3000 ms after doWelcome.
        if (fastEnter){
            //直接敲进入
            doEnterNo();
        }else {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    doEnterNo();
                }
            }, 3000);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending delayed entry so it cannot start a screen after this activity is
        // destroyed.
        if (timer != null) timer.cancel();
    }

    private void doEnterNo() {
        // The next screen: the guide on first launch, else MainActivity if logged in, otherwise LoginAct.
        if (sharedPrefHelper.getFirstLogin()) {
            SkipUtils.startAndFinish(mActivity, GuideAct.class);
        } else if (softApplication.isLogin()) {
            SkipUtils.startAndFinish(mActivity, MainActivity.class);
        } else {
            SkipUtils.startAndFinish(mActivity, LoginAct.class);
        }
    }

}
