/*
 * Shows one image file in an ImageView, taking its path from the launching intent's imagepath
 * extra and handing loading and display to xUtils BitmapUtils.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.lidroid.xutils.BitmapUtils;

/**
 *  @describe 查看NVR保存在手机SD卡的图片
 */
public class NVRImage extends BaseActivity {

    private BitmapUtils bitmapUtils;

    @BindView(R.id.nvr_image)
    ImageView nvr_image;

    /**
     * Binding comes right after setContentView because ButterKnife can only find views once the
     * layout is set.
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_nvr_image);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        Intent getintent = getIntent();
        Bundle getbundle = getintent.getExtras();
        // The extras bundle is used without a null check, so the launching intent has to carry it
        // with the imagepath key.
        String imgPath = getbundle.getString("imagepath");
        bitmapUtils = new BitmapUtils(this);
        bitmapUtils.display(nvr_image, imgPath);
    }
}
