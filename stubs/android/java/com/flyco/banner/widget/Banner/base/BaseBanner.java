// Stand-in for FlycoBanner's BaseBanner (library not served): a ViewPager of the subclass's item views that scrolls by itself, with a bottom bar.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply item views, the indicator and its update, and setters return self() for
 * chaining. startScroll must follow setSource, because the adapter, the indicator and the timer
 * are set up only there. Auto-advance is a main-looper Runnable that reposts itself every mPeriod
 * ms and wraps with modulo, so with 3 items page 2 goes to 0; it runs only with more than one
 * item. A touch down cancels it, and an up or cancel reposts it a full period later; pauseScroll
 * and detaching remove it.
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    protected ViewPager mViewPager;
    /** Bottom bar holding what onCreateIndicator returns. */
    protected LinearLayout mBar;
    protected long mPeriod = 5000;
    private boolean mIndicatorShow = true;
    private boolean mScrolling;
    private OnItemClickL mOnItemClickL;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            }
            mHandler.postDelayed(this, mPeriod);
        }
    };

    public BaseBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBar = new LinearLayout(context);
        mBar.setGravity(android.view.Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBar, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentIndicator(position);
            }
        });
    }

    /** The page view for mDatas.get(position). */
    public abstract View onCreateItemView(int position);

    /** The view shown in the bottom bar (null: none). */
    public abstract View onCreateIndicator();

    /** Marks the page at position as the current one in the indicator. */
    public abstract void setCurrentIndicator(int position);

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        return self();
    }

    public T setIndicatorShow(boolean show) {
        mIndicatorShow = show;
        return self();
    }

    public T barPadding(float left, float top, float right, float bottom) {
        mBar.setPadding(dp2px(left), dp2px(top), dp2px(right), dp2px(bottom));
        return self();
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    /** Shows the source in the pager and starts turning the pages every few seconds. */
    public void startScroll() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View v = onCreateItemView(position);
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickL != null) {
                            mOnItemClickL.onItemClick(position);
                        }
                    }
                });
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mBar.removeAllViews();
        View indicator = mIndicatorShow ? onCreateIndicator() : null;
        if (indicator != null) {
            mBar.addView(indicator);
        }
        if (!mDatas.isEmpty()) {
            setCurrentIndicator(mViewPager.getCurrentItem());
        }
        pauseScroll();
        mScrolling = mDatas.size() > 1;
        if (mScrolling) {
            mHandler.postDelayed(mNext, mPeriod);
        }
    }

    public void pauseScroll() {
        mScrolling = false;
        mHandler.removeCallbacks(mNext);
    }

    /** A finger on the banner holds the pages still. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mScrolling) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mNext);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mNext);
                mHandler.postDelayed(mNext, mPeriod);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pauseScroll();
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
