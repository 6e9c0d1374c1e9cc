/*
 * Feeds an adapter view with device model icons. Each row is inflated from item_add_device_child
 * once and then reused. Only its icon image is filled, from the bean's icon URL, through the
 * application's loader.
 */
package com.evmerex.smartcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.tool.ViewFindUtils;
import com.evmerex.smartcontrol.javabean.YseeChooseIconBean;

import java.util.List;

/**
 * 设备图标列表适配器
 */
public class DevModeAdapter extends BaseAdapter {

    private Context mContext;
    private List<YseeChooseIconBean> mData;

    public DevModeAdapter(Context context, List<YseeChooseIconBean> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Keeps the given list reference and redraws. A null list is allowed and shows no rows.
     */
    public void setmData(List<YseeChooseIconBean> data) {
        mData = data;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated without a parent, so the item root's XML layout params are not applied.
        // Recycled views skip inflation and only get a new icon.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_device_child, null);
        }
        ImageView iconIv = ViewFindUtils.hold(convertView, R.id.iv_icon);
        RobotApplication.app.loadDeviceUrl(iconIv, mData.get(position).getIcon());
        return convertView;
    }
}
