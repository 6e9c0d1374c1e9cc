/*
 * Help screen that asks the server for the "help" store entry and opens that entry's link in an
 * embedded WebView with JavaScript enabled. initView configures the WebView first and then sends
 * the request. A progress dialog is shown from just before the request until onCompleted.
 */
package com.evmerex.smartcontrol.module_set;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.javabean.ResStore;

/**
 * 
 * 功能描述：<br>帮助
 */
public class HelpAct extends BaseActivity{

	/**
	 * Bound in setContentLayout, so it is ready when initView configures it.
	 */
	@BindView(R.id.wv_help)
	WebView wvHelp;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_help);
		setMyTitle(this,getString(R.string.set_help),"",R.mipmap.titlebar_back,"", 0);
		ButterKnife.bind(this);
	}

	@Override
	public void initView() {
		// A plain WebViewClient keeps followed links inside this WebView rather than handing them
		// to an outside browser.
		wvHelp.setWebViewClient(new WebViewClient());
		wvHelp.getSettings().setJavaScriptEnabled(true);
		doGetHelp();
	}


	@Override
	public void onClick(View v) {

	}
	
	/**
	 * 获得帮助信息
	 */
	private void doGetHelp(){
		// The "help" key selects which store entry the server returns.
		Request request=RequestMaker.getInstance().getSysSetUp_StoreRequest("help");
		showProgressDialog();
		getNetWorkDate(request, new SubBaseParser(ResStore.class), new OnCompleteListener<ResStore>(mActivity) {

			@Override
			public void onSuccessed(ResStore result, String resultString) {
				// Every level is null-checked before the first record is read, and only that first
				// record's link is used.
				if(result.getObject()!=null&&result.getObject().getPage()!=null&&!result.getObject().getPage().getRecordList().isEmpty()){
					String linkaddress=result.getObject().getPage().getRecordList().get(0).getLinkAddress();
					// If the link fails this check, nothing is loaded and the WebView stays blank.
					if(StringUtil.isNotNull(linkaddress))
						wvHelp.loadUrl(linkaddress);
				}
			}

			@Override
			public void onCompleted(ResStore result, String resultString) {
				super.onCompleted(result, resultString);
				// Closes the dialog that doGetHelp opened.
				dismissProgressDialog();
			}
		});
	}
	
}
