package com.evmerex.smartcontrol.module_login;

import android.view.View;

import com.flyco.banner.anim.select.ZoomInEnter;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.framework.tool.ViewFindUtils;
import com.evmerex.smartcontrol.framework.view.banner.DataProvider;
import com.evmerex.smartcontrol.framework.view.banner.SimpleGuideBanner;

public class GuideAct extends BaseActivity {


    private View decorView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_guide);
        decorView = getWindow().getDecorView();
        sgb();
    }

    @Override
    public void initView() {

    }



    @Override
    public void onClick(View v) {

    }

    private void sgb() {
        SimpleGuideBanner sgb = (SimpleGuideBanner) ViewFindUtils.find(decorView, R.id.sgb);
        sgb.setIndicatorWidth((float) 6).
                setIndicatorHeight((float) 6).
                setIndicatorGap((float) 12).
                setIndicatorCornerRadius((float) 3.5).
                setSelectAnimClass(ZoomInEnter.class).
                barPadding((float) 0, (float) 10, (float) 0, (float) 10).
                setSource(DataProvider.geUsertGuides()).
                setIndicatorShow(true).startScroll();
        sgb.setOnJumpClickL(new SimpleGuideBanner.OnJumpClickL() {
            @Override
            public void onJumpClick() {
                sharedPrefHelper.setFirstlogin(false);
                SkipUtils.startAndFinish(mActivity, LoginAct.class);
            }
        });
    }
}
