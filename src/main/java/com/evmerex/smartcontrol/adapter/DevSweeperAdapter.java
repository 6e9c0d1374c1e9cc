/*
 * Lists linked sweepers in swipe-to-reveal rows from the daimajia swipe library. generateView
 * builds a row shell, and fillValues binds the name, model image and the rename and delete actions
 * for each position. A tap on a revealed action closes the row, then passes the row's position to
 * the IDeviceEditListener set through setmEditListener. Without a listener, the tap only closes
 * the row.
 */
package com.evmerex.smartcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.callback.IDeviceEditListener;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.javabean.LinkedDeviceBean;

import java.util.List;

/**
 * 扫地机列表，侧滑显示重命名、删除
 */
public class DevSweeperAdapter extends BaseSwipeAdapter {
    private Context mContext;
    private List<LinkedDeviceBean> mData;
    private IDeviceEditListener mEditListener;

    public DevSweeperAdapter(Context mContext, List<LinkedDeviceBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public void setmEditListener(IDeviceEditListener mEditListener) {
        this.mEditListener = mEditListener;
    }

    public void setmData(List<LinkedDeviceBean> mData) {
        this.mData = mData;
        // Closes any open row before the data changes, so a revealed swipe is not left on a row
        // that now shows a different device.
        closeAllItems();
        notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Each row is inflated without a parent. The swipe layout is set so the action buttons lie
        // fixed beneath the sliding top view.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_device_search, null);
        ((SwipeLayout) v.findViewById(R.id.swipe)).setShowMode(SwipeLayout.ShowMode.LayDown);
        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
        // A name that StringUtil.isNotNull rejects is shown as empty text.
        LinkedDeviceBean bean = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(StringUtil.isNotNull(bean.getName()) ? bean.getName() : "");
        RobotApplication.app.loadDeviceUrl((ImageView) convertView.findViewById(R.id.iv_ico), bean.getModelImg());
        // 每次填充时重设，点击取当前行的位置
        convertView.findViewById(R.id.tv_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row closes first, whether or not a listener is set.
                swipeLayout.close();
                if (mEditListener != null) {
                    mEditListener.onReName(position);
                }
            }
        });
        convertView.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.close();
                if (mEditListener != null) {
                    mEditListener.onDelDevice(position);
                }
            }
        });
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever the list is replaced.
        return position;
    }
}
