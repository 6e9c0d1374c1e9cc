/*
 * Builds each guide page as a full-size, center-cropped image from a drawable id in the banner's
 * data list. Only the last page also gets a button near its bottom edge. That button calls the
 * OnJumpClickL set through setOnJumpClickL, and nothing happens while none is set. Paging and the
 * indicator come from BaseIndicatorBanner.
 */
package com.evmerex.smartcontrol.framework.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evmerex.smartcontrol.R;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;

/**
 * 引导页banner，每页一张图片，最后一页有进入按钮
 */
public class SimpleGuideBanner extends BaseIndicatorBanner<Integer, SimpleGuideBanner> {

    private OnJumpClickL onJumpClickL;

    public SimpleGuideBanner(Context context) {
        this(context, null, 0);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View onCreateItemView(int position) {
        FrameLayout page = new FrameLayout(mContext);
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // mDatas holds drawable resource ids, such as those from DataProvider.getUserGuides.
        iv.setImageResource(mDatas.get(position));
        // -1 is MATCH_PARENT, so the image fills the page.
        page.addView(iv, new FrameLayout.LayoutParams(-1, -1));
        // With a single entry, the first page is also the last and gets the button.
        if (position == mDatas.size() - 1) {
            Button jump = new Button(mContext);
            jump.setText(R.string.guide_jump);
            jump.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onJumpClickL != null) {
                        onJumpClickL.onJumpClick();
                    }
                }
            });
            // -2 is WRAP_CONTENT; the button is centered horizontally at the bottom, 48dp above
            // the edge.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = dp2px(48);
            page.addView(jump, lp);
        }
        return page;
    }

    public void setOnJumpClickL(OnJumpClickL onJumpClickL) {
        this.onJumpClickL = onJumpClickL;
    }

    public interface OnJumpClickL {
        void onJumpClick();
    }
}
