/*
 * Feedback form where the user enters a message and a contact phone, which starts pre-filled from
 * the stored user info. The commit button is bound through @OnClick to the no-argument onClick,
 * which calls doAddFeedback. That method checks both fields, sends the add-feedback request with
 * the current user's id, and closes the screen when it succeeds. doQueryFeedBack builds a query
 * request for the same user, and its success handler does nothing.
 */
package com.evmerex.smartcontrol.module_set;

import android.view.View;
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
import com.evmerex.smartcontrol.javabean.ResFeekBack;

/**
 * 
 * 功能描述：<br>意见反馈，留言界面
 */
public class FeedBackAct extends BaseActivity{
	@BindView(R.id.et_content)
	EditText etContent;
	@BindView(R.id.et_phone)
	EditText etPhone;
	

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_feed_back);
		// Must follow setContentView so the fields resolve in the inflated layout, and must run
		// before initView reads etPhone.
		ButterKnife.bind(this);
		setMyTitle(this,getString(R.string.set_feedback),"",R.mipmap.titlebar_back,"", 0);

	}

	@Override
	public void initView() {
		// Pre-fills the contact field with the stored user's telephone.
		etPhone.setText(softApplication.getUserInfo().getTelephone());
	}


	@Override
	public void onClick(View v) {

	}
	/**
	 * This no-argument overload is the one wired to btn_commit; onClick(View) above is empty.
	 */
	@OnClick(R.id.btn_commit)
	public void onClick() {
		doAddFeedback();
	}
	
	
	/**
	 * 查询留言列表
	 */
	private void doQueryFeedBack(){
		String user_id=softApplication.getUserInfo().getId();
		Request request=RequestMaker.getInstance().getSysSetUp_FeedBackRequest("", user_id, "");
		getNetWorkDate(request, new SubBaseParser(ResFeekBack.class), new OnCompleteListener<ResFeekBack>(mActivity) {

			@Override
			public void onSuccessed(ResFeekBack result, String resultString) {
				
			}
		});
	}
	
	
	/**
	 * 发表留言
	 */
	private void doAddFeedback() {
		// Both values are trimmed, so whitespace-only input counts as empty. Contact is checked
		// first, so when both fields are empty only the contact alert appears.
		String strContactWay=etPhone.getText().toString().trim();
		String strContent=etContent.getText().toString().trim();
		if(StringUtil.isNullOrEmpty(strContactWay)){
			showAppMsgAlert(getString(R.string.tip_no_contactway));
		}else if(StringUtil.isNullOrEmpty(strContent)){
			showAppMsgAlert(getString(R.string.tip_no_feekback_content));
		}else{
			String user_id=softApplication.getUserInfo().getId();
			// Arguments in order: user id, content, contact, an empty string, and the content
			// again.
			Request request=RequestMaker.getInstance().getSysSetUp_FeedBack_AddRequest(user_id, strContent, strContactWay, "", strContent);
			getNetWorkDate(request, new SubBaseParser(SubBaseResponse.class), new OnCompleteListener<SubBaseResponse>(mActivity) {

				@Override
				public void onSuccessed(SubBaseResponse result, String resultString) {
					// The form closes only from the success callback.
					finish();
				}
			});
		}
	}
	
}
