/*
 * Lets the user view and change the account email. initView fetches the current user's account
 * details and fills the email field. onClick(View) sends the trimmed field text as the new email
 * and closes the screen once the server reports success. The iv_cancel button closes the screen
 * without sending anything.
 */
package com.evmerex.smartcontrol.module_mine;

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
import com.evmerex.smartcontrol.javabean.ResPersonInfo;

/**
 * 邮箱更换
 */
public class EmailChangeAct extends BaseActivity {

	@BindView(R.id.et_email)
	EditText etEmail;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_email_change);
		setMyTitle(this, getString(R.string.email_tilename), "",
				R.mipmap.titlebar_back, getString(R.string.email_save), 0);
		ButterKnife.bind(this);
	}

	@Override
	public void initView() {
		// Prefills the field with the stored email, or with an empty string when
		// StringUtil.isNotNull rejects the value.
		String userid = softApplication.getUserInfo().getId();
		Request req = RequestMaker.getInstance().getUserControl_AccInfo_DetailRequest(userid);
		getNetWorkDate(req, new SubBaseParser<>(ResPersonInfo.class), new OnCompleteListener<ResPersonInfo>(mActivity) {
			@Override
			public void onSuccessed(ResPersonInfo result, String resultString) {
				ResPersonInfo.ObjectBean personInfo = result.getObject();
				if (personInfo != null) {
					etEmail.setText(StringUtil.isNotNull(personInfo.getEmail()) ? personInfo.getEmail() : "");
				}
			}
		});
	}

	/**
	 * 标题栏的保存：提交新邮箱
	 */
	@Override
	public void onClick(View v) {
		String userid = softApplication.getUserInfo().getId();
		// Only the email argument carries a value, and the two fields before it are passed empty.
		// The text is trimmed, so input made only of spaces is sent as "".
		Request req = RequestMaker.getInstance().getUserControl_Modify_AccInfoRequest(userid, "", "",
				etEmail.getText().toString().trim());
		getNetWorkDate(req, new SubBaseParser<>(SubBaseResponse.class), new OnCompleteListener<SubBaseResponse>(mActivity) {
			@Override
			public void onSuccessed(SubBaseResponse result, String resultString) {
				toast(getString(R.string.tip_succ_save));
				// Closes only after the server confirms, so on failure the edited text stays on
				// screen.
				finish();
			}
		});
	}

	@OnClick(R.id.iv_cancel)
	public void onClick() {
		this.finish();
	}
}
