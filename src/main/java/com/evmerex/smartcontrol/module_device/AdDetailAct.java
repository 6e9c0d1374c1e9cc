/*
 * Screen that shows an ad page in a WebView: setContentLayout sets the layout, title and view
 * binding, then initView configures the WebView with JavaScript enabled and loads the URL passed
 * in the launching intent.
 */
package com.evmerex.smartcontrol.module_device;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.tool.StringUtil;

/**
 * 广告详情
 */
public class AdDetailAct extends BaseActivity {
    @BindView(R.id.wv_ad)
    WebView wvAd;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_ad_detail);
        setMyTitle(this, getString(R.string.ad_detail), "", R.mipmap.titlebar_back, "", 0);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        //设置WebViewClient类
        wvAd.setWebViewClient(new WebViewClient());
        WebSettings settings = wvAd.getSettings();
        //WebView settings
        settings.setJavaScriptEnabled(true);
        //获取intent中的Bundle对象
        Bundle bundle = getIntent().getExtras();
        //获取Bundle中的数据，注意类型和key
        String adUrl = bundle.getString("adUrl");
        // The intent must carry an extras bundle; only a URL passing StringUtil.isNotNull is
        // loaded, otherwise the page stays blank.
        if (StringUtil.isNotNull(adUrl)) {
            //设置webView加载的页面
            wvAd.loadUrl(adUrl);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
