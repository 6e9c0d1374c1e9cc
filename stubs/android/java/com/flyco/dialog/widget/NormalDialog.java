// Stand-in for FlycoDialog's NormalDialog (library not served): alert with dividers and buttons sharing the width.
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {
    public NormalDialog(Context context) {
        super(context);
    }

    /** 0: title on the left over a line; 1: title centred. */
    public NormalDialog style(int style) {
        mTitleCentered = style == 1;
        return this;
    }
}
