// Stand-in for FlycoDialog's alert-dialog base (library not served): title, content and up to three buttons that call their listeners.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Setters only store values and return self(); show() rebuilds the whole view each time. btnNum is
 * clamped to 1..3. Button i takes text i or an empty one, and size and colour i or the last one
 * given, so btnTextSize(15) applies to every button. With mLined the buttons share the width with
 * 1 px dividers; otherwise they wrap at the right. A button with a listener only calls it and
 * leaves the dialog open; a button without one dismisses. The window width is screen ×
 * mWidthScale, e.g. 1080 px × 0.88 = 950 px. While a dismiss animation plays, further dismiss
 * calls are ignored, and the window closes from its end callback.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends Dialog {
    protected String mTitle;
    protected String mContent = "";
    protected boolean mTitleShow = true;
    /** Title centred with no line under it (NormalDialog style 1). */
    protected boolean mTitleCentered;
    /** Dividers around the buttons, which then share the width (false: text buttons on the right). */
    protected boolean mLined = true;
    protected float mTitleTextSize = 20;
    protected float mCornerRadius = 3;
    protected float mWidthScale = 0.88f;
    protected int mBgColor = Color.WHITE;
    protected int mContentGravity = Gravity.CENTER_VERTICAL;
    protected int mContentTextColor = Color.DKGRAY;
    protected int mDividerColor = Color.LTGRAY;
    protected int mBtnNum = 2;
    protected String[] mBtnTexts;
    protected float[] mBtnTextSizes = {15};
    protected int[] mBtnTextColors = {Color.rgb(0x33, 0x33, 0x33)};
    protected OnBtnClickL[] mListeners = {};
    protected BaseAnimatorSet mShowAnim;
    protected BaseAnimatorSet mDismissAnim;
    private LinearLayout mRoot;
    private boolean mDismissing;

    public BaseAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBtnTexts = new String[]{context.getString(android.R.string.cancel), context.getString(android.R.string.ok)};
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T title(String title) { mTitle = title; return self(); }
    public T content(String content) { mContent = content; return self(); }
    public T isTitleShow(boolean show) { mTitleShow = show; return self(); }
    public T titleTextSize(float sp) { mTitleTextSize = sp; return self(); }
    public T bgColor(int color) { mBgColor = color; return self(); }
    public T cornerRadius(float dp) { mCornerRadius = dp; return self(); }
    public T contentGravity(int gravity) { mContentGravity = gravity; return self(); }
    public T contentTextColor(int color) { mContentTextColor = color; return self(); }
    public T dividerColor(int color) { mDividerColor = color; return self(); }
    public T widthScale(float scale) { mWidthScale = scale; return self(); }
    public T btnNum(int num) { mBtnNum = Math.max(1, Math.min(3, num)); return self(); }
    public T btnText(String... texts) { mBtnTexts = texts; return self(); }
    public T btnTextSize(float... sizes) { mBtnTextSizes = sizes; return self(); }
    public T btnTextColor(int... colors) { mBtnTextColors = colors; return self(); }
    public T showAnim(BaseAnimatorSet anim) { mShowAnim = anim; return self(); }
    public T dismissAnim(BaseAnimatorSet anim) { mDismissAnim = anim; return self(); }

    /** Listeners in button order (left to right); a button without one just closes the dialog. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = listeners == null ? new OnBtnClickL[0] : listeners;
    }

    private int dp(float v) {
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private View line(boolean horizontal) {
        View v = new View(getContext());
        v.setBackgroundColor(mDividerColor);
        v.setLayoutParams(horizontal ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    private View build() {
        Context c = getContext();
        mRoot = new LinearLayout(c);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mBgColor);
        bg.setCornerRadius(dp(mCornerRadius));
        mRoot.setBackground(bg);
        if (mTitleShow && mTitle != null) {
            TextView title = new TextView(c);
            title.setText(mTitle);
            title.setTextSize(mTitleTextSize);
            title.setTextColor(Color.BLACK);
            title.setGravity(mTitleCentered ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
            title.setPadding(dp(20), dp(15), dp(20), dp(5));
            mRoot.addView(title);
            if (mLined && !mTitleCentered) {
                mRoot.addView(line(true));
            }
        }
        TextView content = new TextView(c);
        content.setText(mContent);
        content.setTextSize(16);
        content.setTextColor(mContentTextColor);
        content.setGravity(mContentGravity);
        content.setPadding(dp(20), dp(15), dp(20), dp(20));
        content.setMinHeight(dp(60));
        mRoot.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mLined) {
            mRoot.addView(line(true));
        }
        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.RIGHT);
        for (int i = 0; i < mBtnNum; i++) {
            if (i > 0 && mLined) {
                bar.addView(line(false));
            }
            TextView btn = new TextView(c);
            btn.setText(i < mBtnTexts.length ? mBtnTexts[i] : "");
            btn.setTextSize(mBtnTextSizes.length == 0 ? 15 : mBtnTextSizes[Math.min(i, mBtnTextSizes.length - 1)]);
            btn.setTextColor(mBtnTextColors.length == 0 ? Color.DKGRAY : mBtnTextColors[Math.min(i, mBtnTextColors.length - 1)]);
            btn.setGravity(Gravity.CENTER);
            btn.setPadding(dp(15), 0, dp(15), 0);
            final int index = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnBtnClickL l = index < mListeners.length ? mListeners[index] : null;
                    if (l != null) {
                        l.onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            bar.addView(btn, mLined ? new LinearLayout.LayoutParams(0, dp(45), 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(45)));
        }
        mRoot.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return mRoot;
    }

    /** Built anew on every show, so settings changed between shows take effect. */
    @Override
    public void show() {
        mDismissing = false;
        setContentView(build());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.show();
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * mWidthScale),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mShowAnim != null) {
            mShowAnim.playOn(mRoot, null);
        }
    }

    /** With a dismiss animation the window closes when it ends. */
    @Override
    public void dismiss() {
        if (mDismissAnim == null || mRoot == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (!mDismissing) {
            mDismissing = true;
            mDismissAnim.playOn(mRoot, new Runnable() {
                @Override
                public void run() {
                    BaseAlertDialog.super.dismiss();
                }
            });
        }
    }
}
