/*
 * setContentLayout binds flContent, and initView then places MsgClassifyFrag in it as the bottom
 * layer. openFragment reads flContent, so it works only after binding has run.
 */
package com.evmerex.smartcontrol.module_message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.module_message.fragment.MsgClassifyFrag;

/**
 * 消息中心：先显示消息分类，各类消息列表由openFragment叠加在其上，返回键逐层退出
 */
public class MsgClassifyAct extends BaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_msg_classify);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The root fragment is added with no back-stack entry, so pressing back from it leaves the
        // activity instead of emptying the container.
        openFragment(MsgClassifyFrag.class.getName(), false, null);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 隐藏当前Fragment并加入新的，返回时当前Fragment重新显示(onHiddenChanged)
     */
    public void openFragment(String fName, boolean addToBackStack, Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This finds the fragment currently showing in the container, for example the classify
        // page on the first open. That fragment is hidden rather than removed, so its state
        // survives.
        Fragment current = fragmentManager.findFragmentById(flContent.getId());
        if (current != null) {
            transaction.hide(current);
        }
        // Fragment.instantiate creates the class by name through reflection, so fName must name a
        // Fragment with a public no-argument constructor, and args becomes its arguments.
        transaction.add(flContent.getId(), Fragment.instantiate(this, fName, args));
        if (addToBackStack) {
            transaction.addToBackStack(fName);
        }
        transaction.commit();
    }
}
