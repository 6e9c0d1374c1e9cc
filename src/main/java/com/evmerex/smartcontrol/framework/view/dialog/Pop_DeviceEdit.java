/*
 * Shows a popup over a device row offering rename, delete and cancel, and reports the choice to an
 * IDeviceEditListener together with the row position given at construction. The constructor does
 * all the work: it stores its arguments and builds, positions and animates the window at once, so
 * creating an instance is enough to show it. Each button first dismisses the window and then calls
 * the matching listener method, skipping the call when no listener was given.
 */
package com.evmerex.smartcontrol.framework.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.callback.IDeviceEditListener;
import com.evmerex.smartcontrol.framework.tool.ScreenUtils;
import com.evmerex.smartcontrol.framework.tool.ViewFindUtils;

/**
 * 设备编辑(重命名、删除)弹窗
 */

public class Pop_DeviceEdit {

    private Context mContext;
    private PopupWindow popWindow;
    private IDeviceEditListener mListener;
    private View mEditView;
    private int mPos;

    public Pop_DeviceEdit(Context mContext, View view, IDeviceEditListener mListener, int pos) {
        this.mContext = mContext;
        this.mListener = mListener;
        this.mEditView = view;
        this.mPos = pos;
        dismissPopWindow();
        doShowDevicePop();
    }


    private void doShowDevicePop() {
        View popView = View.inflate(mContext, R.layout.pop_device, null);
        popWindow = new PopupWindow(popView);
        popWindow.setWidth(ScreenUtils.getScreenWidth(mContext));
        // Width spans the screen and height copies the anchor view, so the popup covers exactly
        // the row being edited; the anchor must already be laid out, or its height is zero.
        popWindow.setHeight(mEditView.getHeight());
        // A background drawable is set so that setOutsideTouchable lets a touch outside the window
        // dismiss it.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);

        //设置弹出位置
        int location[] = new int[2];
        // Window coordinates of the anchor's top-left corner, used with LEFT|TOP gravity so the
        // popup's origin lands on the row.
        mEditView.getLocationInWindow(location);
        popWindow.showAtLocation(mEditView, Gravity.LEFT | Gravity.TOP, location[0], location[1]);

        //入场动画
        TranslateAnimation ta = new TranslateAnimation(ScreenUtils.getScreenWidth(mContext), 0, 0, 0);
        ta.setDuration(600);
        AnimationSet as = new AnimationSet(false);
        as.addAnimation(ta);
        popView.startAnimation(as);

        // 重命名
        TextView tvReName = ViewFindUtils.find(popView, R.id.tv_ren);
        tvReName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopWindow();
                if (mListener != null) {
                    mListener.onReName(mPos);
                }
            }
        });


        // 删除设备
        TextView tvDel = ViewFindUtils.find(popView, R.id.tv_del);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopWindow();
                if (mListener != null) {
                    mListener.onDelDevice(mPos);
                }
            }
        });


        // 取消
        TextView tvCancle = ViewFindUtils.find(popView, R.id.tv_cancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopWindow();
                if (mListener != null) {
                    mListener.onCancleEdit();
                }
            }
        });
    }


    /**
     * Does nothing unless a window exists and is showing; after dismissing it drops the reference,
     * so a repeated call is harmless.
     */
    private void dismissPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
        }
    }
}
