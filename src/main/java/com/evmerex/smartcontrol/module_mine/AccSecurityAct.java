/*
 * Account and security screen that opens the password-change or email-change screen, depending on
 * which row is tapped. setContentLayout sets the layout and title, binds views and registers with
 * EventBus, so that an EventLogout event finishes this activity. onDestroy unregisters it.
 */
package com.evmerex.smartcontrol.module_mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.javabean.EventLogout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账户与安全
 */
public class AccSecurityAct extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_acc_security);
		setMyTitle(this, getString(R.string.account_titlename), "", R.mipmap.titlebar_back, "", 0);
		ButterKnife.bind(this);
        EventBus.getDefault().register(this);
	}

	@Override
	public void initView() {

	}

	/**
	 * Any id other than these two rows falls through the switch and does nothing.
	 */
	@OnClick({R.id.rl_change_psw, R.id.rl_email})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_change_psw:
				SkipUtils.start(mActivity, PswChangeAct.class);
				break;
			case R.id.rl_email:
				SkipUtils.start(mActivity, EmailChangeAct.class);
				break;
		}
	}

    /**
     * Finishes this screen when a logout is posted, so it does not stay open after the user signs
     * out.
     */
    @Subscribe
    public void eventLogout(EventLogout event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
