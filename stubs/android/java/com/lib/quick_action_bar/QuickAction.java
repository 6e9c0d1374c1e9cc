// Stand-in for quick_action_bar's QuickAction (library not served): one action, an icon over a label.
package com.lib.quick_action_bar;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class QuickAction {
    public Drawable mDrawable;
    public CharSequence mTitle;

    public QuickAction(Context ctx, int drawableId, int titleId) {
        mDrawable = ctx.getResources().getDrawable(drawableId);
        mTitle = ctx.getString(titleId);
    }
}
