/*
 * Shows the first-run guide as an auto-scrolling banner of pages from
 * DataProvider.getUserGuides(). When the banner's jump action fires, sharedPrefHelper's
 * first-login flag is set to false and SkipUtils.startAndFinish moves on to LoginAct.
 */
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
        // The decor view is fetched after setContentView so the banner can be found inside the
        // inflated layout.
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
        // Each setter returns the banner, so one chain sets indicator size, gap, corner radius,
        // select animation, padding and pages before startScroll begins scrolling.
        sgb.setIndicatorWidth(6).
                setIndicatorHeight(6).
                setIndicatorGap(12).
                setIndicatorCornerRadius(3.5f).
                setSelectAnimClass(ZoomInEnter.class).
                barPadding(0, 10, 0, 10).
                setSource(DataProvider.getUserGuides()).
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
