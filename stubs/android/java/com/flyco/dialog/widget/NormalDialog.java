// Stand-in for FlycoDialog's NormalDialog (library not served): alert with dividers and buttons sharing the width.
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {
    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    public NormalDialog(Context context) {
        super(context);
    }

    /** STYLE_ONE: title on the left over a line; STYLE_TWO: title centred. */
    public NormalDialog style(int style) {
        mTitleCentered = style == STYLE_TWO;
        return this;
    }
}
