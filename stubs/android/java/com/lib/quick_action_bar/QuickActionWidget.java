// Stand-in for quick_action_bar's QuickActionWidget (library not served): a popup of actions next to a view that reports the tapped one.
package com.lib.quick_action_bar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickActionWidget extends PopupWindow {
    protected Context mContext;
    protected List<QuickAction> mQuickActions = new ArrayList<>();
    private OnQuickActionClickListener mListener;

    public QuickActionWidget(Context context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void addQuickAction(QuickAction action) {
        if (action != null) {
            mQuickActions.add(action);
        }
    }

    public void setOnQuickActionClickListener(OnQuickActionClickListener listener) {
        mListener = listener;
    }

    /** Builds the popup's content from the actions added so far. */
    protected abstract View createContent();

    /** Tells the listener which action was tapped, then closes the popup. */
    protected void onQuickActionClicked(int position) {
        if (mListener != null) {
            mListener.onQuickActionClicked(this, position);
        }
        dismiss();
    }

    /** Shows the actions just under the anchor view. */
    public void show(View anchor) {
        setContentView(createContent());
        showAsDropDown(anchor);
    }

    public interface OnQuickActionClickListener {
        void onQuickActionClicked(QuickActionWidget widget, int position);
    }
}
