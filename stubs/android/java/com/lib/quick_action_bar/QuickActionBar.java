// Stand-in for quick_action_bar's QuickActionBar (library not served): the actions in one horizontal row.
package com.lib.quick_action_bar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a dark row with one white label per action, its icon above; a tap passes that index to
 * onQuickActionClicked.
 */
public class QuickActionBar extends QuickActionWidget {
    public QuickActionBar(Context context) {
        super(context);
    }

    @Override
    protected View createContent() {
        LinearLayout row = new LinearLayout(mContext);
        row.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mQuickActions.size(); i++) {
            QuickAction action = mQuickActions.get(i);
            TextView item = new TextView(mContext);
            item.setText(action.mTitle);
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setCompoundDrawablesWithIntrinsicBounds(null, action.mDrawable, null, null);
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onQuickActionClicked(position);
                }
            });
            row.addView(item);
        }
        return row;
    }
}
