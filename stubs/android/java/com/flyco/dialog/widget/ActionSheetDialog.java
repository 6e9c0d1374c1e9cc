// Stand-in for FlycoDialog's ActionSheetDialog (library not served): a bottom sheet of choices and a cancel button.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

/**
 * Each show rebuilds the layout: a white rounded card with an optional grey title over a ListView
 * of the items, then a separate cancel card 45 dp high and 8 dp lower whose tap dismisses. The
 * window is transparent, pinned to the bottom and widened to full width after super.show().
 * animateView is not used, and tapping a row calls the listener without closing the sheet.
 */
public class ActionSheetDialog extends Dialog {
    private String[] mItems;
    private String mTitle;
    private float mTitleTextSize = 14.5f;
    private String mCancelText;
    private LayoutAnimationController mLac;
    private OnOperItemClickL mListener;

    /** animateView is the view the sheet would animate from; it may be null. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mItems = items;
        mCancelText = context.getString(android.R.string.cancel);
    }

    public ActionSheetDialog title(String title) { mTitle = title; return this; }
    public ActionSheetDialog titleTextSize_SP(float sp) { mTitleTextSize = sp; return this; }
    public ActionSheetDialog cancelText(String text) { mCancelText = text; return this; }
    /** null: the rows appear at once. */
    public ActionSheetDialog layoutAnimation(LayoutAnimationController lac) { mLac = lac; return this; }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mListener = listener;
    }

    private int dp(float v) {
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private GradientDrawable card() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(5));
        return bg;
    }

    @Override
    public void show() {
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(10), 0, dp(10), dp(10));
        LinearLayout sheet = new LinearLayout(c);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(card());
        if (mTitle != null) {
            TextView title = new TextView(c);
            title.setText(mTitle);
            title.setTextSize(mTitleTextSize);
            title.setTextColor(Color.GRAY);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, dp(10), 0, dp(10));
            sheet.addView(title);
        }
        ListView list = new ListView(c);
        list.setAdapter(new ArrayAdapter<>(c, android.R.layout.simple_list_item_1, mItems));
        list.setLayoutAnimation(mLac);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onOperItemClick(parent, view, position, id);
                }
            }
        });
        sheet.addView(list);
        root.addView(sheet);
        TextView cancel = new TextView(c);
        cancel.setText(mCancelText);
        cancel.setTextSize(17);
        cancel.setTextColor(Color.rgb(0x44, 0xA2, 0xFF));
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackground(card());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45));
        lp.topMargin = dp(8);
        root.addView(cancel, lp);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        super.show();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
