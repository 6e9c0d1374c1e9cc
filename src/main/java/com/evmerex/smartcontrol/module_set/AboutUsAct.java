/*
 * Screen that loads the about-us text from the server and shows it as styled HTML in one text
 * view. setContentLayout inflates the layout, sets the title and binds the view. initView then
 * starts the request, which opens a progress dialog that onCompleted closes again.
 */
package com.evmerex.smartcontrol.module_set;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.javabean.ResAboutUs;

/**
 * 
 * 功能描述：<br>关于我们
 */
public class AboutUsAct extends BaseActivity{
	/**
	 * Assigned by ButterKnife.bind in setContentLayout, and must be bound before the response
	 * handler writes to it.
	 */
	@BindView(R.id.tv_content)
	TextView tvContent;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_about_us);
		setMyTitle(this,getString(R.string.set_aboutus),"",R.mipmap.titlebar_back,"", 0);
		// Must come after setContentView, because the view is looked up in the inflated layout.
		ButterKnife.bind(this);
	}

	@Override
	public void initView() {
		doAboutUs();
	}


	@Override
	public void onClick(View v) {

	}
	
	
	/**
	 * 获取关于我们的信息
	 */
	private void doAboutUs() {
		Request request=RequestMaker.getInstance().getSysSetUp_AboutUsRequest();
		showProgressDialog();
		getNetWorkDate(request, new SubBaseParser(ResAboutUs.class), new OnCompleteListener<ResAboutUs>(mActivity) {

			@Override
			public void onSuccessed(ResAboutUs result, String resultString) {
				// Only the first item's content is shown; an empty list or empty content leaves
				// the view unchanged.
				if(!result.getObject().isEmpty()){
					if(!StringUtil.isNullOrEmpty(result.getObject().get(0).getContent())){
						// Html.fromHtml turns the markup into styled text, so tags are not shown
						// literally.
						tvContent.setText(Html.fromHtml(result.getObject().get(0).getContent()));
					}
				}
			}

			@Override
			public void onCompleted(ResAboutUs result, String resultString) {
				// Closes the dialog that doAboutUs opened before the request.
				super.onCompleted(result, resultString);
				dismissProgressDialog();
			}
		});
	}
	
	
}
