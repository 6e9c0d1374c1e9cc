// Stand-in for FlycoDialog's MaterialDialog (library not served): alert with flat text buttons on the right.
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {
    public MaterialDialog(Context context) {
        super(context);
        mLined = false;
        mCornerRadius = 2;
    }
}
