/*
 * Base for the app's fragments. It keeps the host activity as context along with the shared
 * application object. Subclasses build their view in initView and do their data setup in initData
 * once the activity is created. It also offers the shared title bar with every tap routed to this
 * fragment's onClick, a reusable loading dialog, alerts, toasts, and network requests that start
 * only when a network is present.
 */
package com.evmerex.smartcontrol.framework.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.parser.BaseParser;
import com.evmerex.smartcontrol.framework.response.BaseResponse;
import com.evmerex.smartcontrol.framework.tool.NetUtil;
import com.evmerex.smartcontrol.framework.tool.RTToastUtils;

/**
 * Fragment 基类: initView makes the view, initData runs once the host activity exists.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context ct;
    protected RobotApplication softApplication;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, when the fragment is already attached, so ct holds the host activity.
        ct = getActivity();
        softApplication = RobotApplication.app;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return initView(inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs after onCreateView and after the host's onCreate, so both the fragment's
        // view and the activity's views exist by then.
        initData(savedInstanceState);
    }

    public abstract View initView(LayoutInflater inflater);

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Empty by default, so only subclasses that use clicks, such as those from setMyTitle, need to
     * override it.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 标题栏 inside root, as BaseActivity.setMyTitle; all its clicks go to onClick.
     */
    public void setMyTitle(View root, String title, String leftText, int leftIcon, String rightText,
                           int rightIcon) {
        // Unlike the activity version, the left element also goes to onClick instead of finishing,
        // so the subclass decides what back does.
        BaseActivity.fillTitle(root, title, leftText, leftIcon, rightText, rightIcon, this, this);
    }

    public void showProgressDialog() {
        // Created once, with the activity present at the first call, and reused afterwards.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showAppMsgAlert(String msg) {
        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity()).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    public void toast(String text) {
        RTToastUtils.toast(text);
    }

    public <T extends BaseResponse> void getNetWorkDate(Request request, BaseParser<T> parser,
                                                        OnCompleteListener<T> listener) {
        if (NetUtil.isNetDeviceAvailable(softApplication)) {
            softApplication.requestNetWork(request, listener, parser);
        } else {
            RTToastUtils.toast(R.string.network_is_not_available);
        }
    }
}
