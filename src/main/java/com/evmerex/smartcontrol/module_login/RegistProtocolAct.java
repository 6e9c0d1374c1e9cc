/*
 * Shows the registration protocol from a local asset page in a WebView with JavaScript enabled,
 * under a title bar with a back icon. No view here handles clicks, so onClick does nothing.
 */
package com.evmerex.smartcontrol.module_login;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;

public class RegistProtocolAct extends BaseActivity {

    @BindView(R.id.webview)
    WebView mProtocolWeb;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_regist_protocol);
        ButterKnife.bind(this);
        setMyTitle(this, getString(R.string.regist_protocol), "", R.mipmap.titlebar_back, "", 0);
    }

    @Override
    public void initView() {
        mProtocolWeb.getSettings().setJavaScriptEnabled(true);
        mProtocolWeb.loadUrl("file:///android_asset/regist_protocol.htm");
    }

    @Override
    public void onClick(View v) {

    }
}
