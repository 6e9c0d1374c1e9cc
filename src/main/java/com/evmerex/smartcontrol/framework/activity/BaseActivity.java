/*
 * Base for the app's screens. It wires each activity to the shared application object and
 * preferences, and it applies the saved language before subclasses build their views. It also
 * offers a shared title bar, a reusable loading dialog, alert and toast helpers, and network
 * requests that start only when a network is present. Subclasses supply setContentLayout and
 * initView, and right-side title bar clicks reach the subclass's onClick.
 */
package com.evmerex.smartcontrol.framework.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.SharedPrefHelper;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.parser.BaseParser;
import com.evmerex.smartcontrol.framework.response.BaseResponse;
import com.evmerex.smartcontrol.framework.tool.NetUtil;
import com.evmerex.smartcontrol.framework.tool.RTToastUtils;

import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 所有界面的基类: onCreate applies the saved language, then calls setContentLayout and initView.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Activity mActivity;
    protected RobotApplication softApplication;
    protected SharedPrefHelper sharedPrefHelper;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        softApplication = (RobotApplication) getApplication();
        sharedPrefHelper = SharedPrefHelper.getInstance();
        // The locale must be set before setContentLayout inflates anything, so layouts and strings
        // load in the saved language. Moved later, the first layout would use whatever locale the
        // resources held before.
        applyLanguage(sharedPrefHelper.getLanguage());
        setContentLayout();
        // Runs after setContentLayout, so the views initView looks up already exist.
        initView();
    }

    /**
     * setContentView (and ButterKnife.bind) here
     */
    public abstract void setContentLayout();

    public abstract void initView();

    /**
     * 标题栏 (layout_titlebar): "" or 0 hides an element; the back element finishes this screen, the
     * right text and image go to onClick with their own ids.
     */
    public void setMyTitle(final Activity activity, String title, String leftText, int leftIcon,
                           String rightText, int rightIcon) {
        // The bar is looked up under the given activity's decor view and its back element finishes
        // that activity, while right-side taps still go to this activity's onClick.
        fillTitle(activity.getWindow().getDecorView(), title, leftText, leftIcon, rightText, rightIcon,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                }, this);
    }

    /**
     * Static so BaseFragment can fill a title bar inside its own view with its own listeners. The
     * root must contain all four title bar views.
     */
    public static void fillTitle(View root, String title, String leftText, int leftIcon, String rightText,
                                 int rightIcon, View.OnClickListener leftListener,
                                 View.OnClickListener rightListener) {
        ((TextView) root.findViewById(R.id.titlebar_title)).setText(title);
        TextView left = (TextView) root.findViewById(R.id.titlebar_left);
        // an icon alone gets the word "Back", so the placeholder art still tells what it does
        left.setText(isEmpty(leftText) && leftIcon != 0 ? root.getContext().getString(R.string.back) : leftText);
        left.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
        // INVISIBLE rather than GONE, so the empty left slot keeps its space in the layout.
        left.setVisibility(leftIcon == 0 && isEmpty(leftText) ? View.INVISIBLE : View.VISIBLE);
        left.setOnClickListener(leftListener);
        TextView right = (TextView) root.findViewById(R.id.titlebar_right);
        final ImageView rightImage = (ImageView) root.findViewById(R.id.titlebar_rightImage);
        // so does an icon alone on the right ("OK"), and a tap on that word is a tap on the icon
        boolean iconOnly = isEmpty(rightText) && rightIcon != 0;
        right.setText(iconOnly ? root.getContext().getString(R.string.ok) : rightText);
        // The right text hides only when both text and icon are absent. With an icon alone it
        // stays visible, showing the OK word.
        right.setVisibility(isEmpty(rightText) && rightIcon == 0 ? View.GONE : View.VISIBLE);
        // performClick goes through rightImage's listener, so onClick sees the image's id for both
        // taps.
        right.setOnClickListener(!iconOnly ? rightListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightImage.performClick();
            }
        });
        rightImage.setImageResource(rightIcon);
        rightImage.setVisibility(rightIcon == 0 ? View.GONE : View.VISIBLE);
        rightImage.setOnClickListener(rightListener);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public void showProgressDialog() {
        // Built once and reused, so repeated calls show the same dialog rather than a new one.
        // Touching outside does not cancel it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Skipped while the activity is finishing, since its window may already be going away.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * May be called from any thread.
     */
    public void dismissProgressDialog() {
        // Posted to the UI thread because the dialog may only be touched there. A call before any
        // showProgressDialog does nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void showAppMsgAlert(String msg) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    public void toast(String text) {
        RTToastUtils.toast(text);
    }

    public void showToast(String text) {
        RTToastUtils.toast(text);
    }

    public void showToast(int resId) {
        RTToastUtils.toast(resId);
    }

    /**
     * 网络请求; without a network only a toast says so
     */
    public <T extends BaseResponse> void getNetWorkDate(Request request, BaseParser<T> parser,
                                                        OnCompleteListener<T> listener) {
        // Without a network no request starts and the listener is never called, so a caller's
        // progress dialog is not hidden through onCompleted.
        if (NetUtil.isNetDeviceAvailable(this)) {
            softApplication.requestNetWork(request, listener, parser);
        } else {
            RTToastUtils.toast(R.string.network_is_not_available);
        }
    }

    /**
     * 状态栏颜色
     */
    public void initStatusBar(int colorRes) {
        // The status bar color call needs Lollipop or later. Older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(colorRes));
        }
    }

    /**
     * 切换语言: saved, and applied to this screen's resources; the caller recreates the screen
     */
    public void switchLanguage(String language) {
        // Saved first, so every later onCreate applies the same language.
        sharedPrefHelper.setLanguage(language);
        applyLanguage(language);
    }

    private void applyLanguage(String language) {
        // Changes the resources' configuration in place. Views already inflated keep their old
        // text until the screen is recreated.
        Configuration config = getResources().getConfiguration();
        config.locale = new Locale(language);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, so a subclass that implements its
        // PermissionCallbacks gets the grant or denial callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it does not outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
