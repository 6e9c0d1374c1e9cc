// Stand-in for FlycoBanner's BaseIndicatorBanner (library not served): a banner whose bar shows one rounded dot per page.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.banner.widget.Banner.base.BaseBanner;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends BaseBanner<E, T> {
    private float mIndicatorWidth = 6;
    private float mIndicatorHeight = 6;
    private float mIndicatorGap = 8;
    private float mIndicatorCornerRadius = 3;
    private int mSelectColor = Color.WHITE;
    private int mUnselectColor = Color.argb(0x88, 0x88, 0x88, 0x88);
    private Class<? extends BaseAnimatorSet> mSelectAnimClass;
    private final List<View> mDots = new ArrayList<>();

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T setIndicatorWidth(float dp) { mIndicatorWidth = dp; return self(); }
    public T setIndicatorHeight(float dp) { mIndicatorHeight = dp; return self(); }
    public T setIndicatorGap(float dp) { mIndicatorGap = dp; return self(); }
    public T setIndicatorCornerRadius(float dp) { mIndicatorCornerRadius = dp; return self(); }

    /** Animation played on the dot of the page that becomes current. */
    public T setSelectAnimClass(Class<? extends BaseAnimatorSet> selectAnimClass) {
        mSelectAnimClass = selectAnimClass;
        return self();
    }

    private GradientDrawable dot(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp2px(mIndicatorCornerRadius));
        return d;
    }

    @Override
    public View onCreateIndicator() {
        LinearLayout row = new LinearLayout(mContext);
        mDots.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            View v = new View(mContext);
            v.setBackground(dot(mUnselectColor));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp2px(mIndicatorWidth), dp2px(mIndicatorHeight));
            lp.leftMargin = i == 0 ? 0 : dp2px(mIndicatorGap);
            row.addView(v, lp);
            mDots.add(v);
        }
        return row;
    }

    @Override
    public void setCurrentIndicator(int position) {
        for (int i = 0; i < mDots.size(); i++) {
            View v = mDots.get(i);
            v.setBackground(dot(i == position ? mSelectColor : mUnselectColor));
            v.setScaleX(1f);
            v.setScaleY(1f);
        }
        if (mSelectAnimClass != null && position < mDots.size()) {
            try {
                mSelectAnimClass.newInstance().playOn(mDots.get(position), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
