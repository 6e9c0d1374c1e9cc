/*
 * Screen for viewing NVR resources, with images and videos on two ViewPager pages. The pages come
 * from a fragment list passed to NVRFragmentPageAdapter. The two radio buttons jump to page 0 or
 * page 1, and a page-change listener keeps the matching button checked while the user swipes. The
 * left bar and the back key both set the shared NVRActivity.nvrISConnect flag to false before
 * starting NVRActivity.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.module_device.nvr.adapternvr.NVRFragmentPageAdapter;
import com.evmerex.smartcontrol.module_device.nvr.frgmentnvr.ImageFragment;
import com.evmerex.smartcontrol.module_device.nvr.frgmentnvr.VideoFragment;

import java.util.ArrayList;
import java.util.List;

public class LookResources extends BaseActivity {

    @BindView(R.id.look_lineleft)
    LinearLayout look_lineleft;
    @BindView(R.id.nvr_look_image)
    RadioButton nvr_look_image;
    @BindView(R.id.nvr_look_video)
    RadioButton nvr_look_video;
    @BindView(R.id.nvr_look_vpager)
    ViewPager NVRViewPager;

    private List<Fragment> fragmentList;
    private ImageFragment imageFragment;
    private VideoFragment videoFragment;
    private NVRFragmentPageAdapter fragmentAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_nvr_look_resources);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        nvr_look_image.setOnClickListener(this);
        nvr_look_video.setOnClickListener(this);
        look_lineleft.setOnClickListener(this);
        // The adapter has to be set before the listener is attached, because the listener reads
        // pages the adapter supplies.
        setAdapter();
        setListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_lineleft:
                // The shared flag is reset before NVRActivity starts, so that screen sees it as
                // false.
                NVRActivity.nvrISConnect=false;
                SkipUtils.start(LookResources.this,NVRActivity.class);
                break;
            case R.id.nvr_look_image:
                // Page indices follow the order of fragmentList in setAdapter: 0 is the image
                // fragment and 1 is the video fragment.
                NVRViewPager.setCurrentItem(0);
                break;
            case R.id.nvr_look_video:
                NVRViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    public void setAdapter() {
        imageFragment = new ImageFragment();
        videoFragment = new VideoFragment();
        // The order in which fragments are added here fixes the page indices used by the radio
        // buttons and the scroll listener.
        fragmentList = new ArrayList<>();
        fragmentList.add(imageFragment);
        fragmentList.add(videoFragment);
        fragmentAdapter = new NVRFragmentPageAdapter(getSupportFragmentManager());
        fragmentAdapter.setList(fragmentList);
        NVRViewPager.setAdapter(fragmentAdapter);
        NVRViewPager.setCurrentItem(0);
    }

    public void setListener() {
        NVRViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost visible page. When swiping from page 0
                // toward page 1, the image button stays checked until page 1 fully settles.
                switch (position) {
                    case 0:
                        nvr_look_image.setChecked(true);
                        break;
                    case 1:
                        nvr_look_video.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key resets the flag and starts NVRActivity, and the event still goes on to
        // super.onKeyDown for its usual handling.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            NVRActivity.nvrISConnect=false;
            SkipUtils.start(LookResources.this,NVRActivity.class);
        }
        return super.onKeyDown(keyCode, event);

    }
}
