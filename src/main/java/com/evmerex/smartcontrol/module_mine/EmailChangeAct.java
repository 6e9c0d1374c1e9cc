package com.evmerex.smartcontrol.module_mine;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;

/**
 * 邮箱更换
 */
public class EmailChangeAct extends BaseActivity {

	@BindView(R.id.et_email)
	EditText etEmail;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_email_change);
		// The title bar shows the back icon on the left and the save label on the right.
		setMyTitle(this, getString(R.string.email_tilename), "",
				R.mipmap.titlebar_back, getString(R.string.email_save), 0);
		ButterKnife.bind(this);
	}

	@Override
	public void initView() {
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * The cancel icon only finishes this activity.
	 */
	@OnClick(R.id.iv_cancel)
	public void onClick() {
		this.finish();
	}
}
