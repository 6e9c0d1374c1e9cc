/*
 * Builds each page of the home-page image banner: a center-cropped ImageView whose picture comes
 * from the BannerBean's imgUrl through RobotApplication.app.loadUrl. All constructors pass through
 * to the three-argument one, and paging, the data list mDatas and the indicator come from
 * BaseIndicatorBanner.
 */
package com.evmerex.smartcontrol.framework.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.javabean.BannerBean;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;

/**
 * 首页广告banner，每页一张网络图片
 */
public class SimpleImageBanner extends BaseIndicatorBanner<BannerBean, SimpleImageBanner> {

    public SimpleImageBanner(Context context) {
        this(context, null, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RobotApplication.app.loadUrl(iv, mDatas.get(position).getImgUrl());
        return iv;
    }
}
