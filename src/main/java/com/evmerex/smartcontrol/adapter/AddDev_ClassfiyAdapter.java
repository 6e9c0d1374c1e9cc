/*
 * Feeds a two-level expandable list for adding a device: each group is a DevClassfiyBean category
 * and its children are that category's DevModelBean models from getDeviceModelList. Callers pass
 * the category list to the constructor and may replace it with setData, which refreshes the list.
 * Rows are reused when the list hands back a convertView, and each row shows an icon loaded
 * through RobotApplication.app.loadDeviceUrl and a name; group rows also swap an arrow image to
 * match their expanded state.
 */
package com.evmerex.smartcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.tool.ViewFindUtils;
import com.evmerex.smartcontrol.javabean.DevClassfiyBean;
import com.evmerex.smartcontrol.javabean.DevModelBean;

import java.util.List;

/**
 * 添加设备 分类适配器
 *
 */
public class AddDev_ClassfiyAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to inflate row layouts.
     */
    private Context mContext;
    private List<DevClassfiyBean> mParent;//大类

    public AddDev_ClassfiyAdapter(Context context, List<DevClassfiyBean> parentList) {
        mContext = context;
        mParent = parentList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show after the next
     * refresh.
     */
    public void setData(List<DevClassfiyBean> parentList) {
        mParent = parentList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Both branches give the list size, so the list must not be null.
        return mParent.isEmpty() ? 0 : mParent.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count is the size of the group's model list, which must not be null.
        return mParent.get(groupPosition).getDeviceModelList().isEmpty() ? 0 : mParent.get(groupPosition).getDeviceModelList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mParent.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mParent.get(groupPosition).getDeviceModelList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions, so a child id is only unique within its group, and hasStableIds
     * returns false to match.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new group row is inflated only when there is none to recycle; a recycled row gets its
        // arrow, icon and name reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_device_parent, null);
        }
        ImageView iconIv = ViewFindUtils.hold(convertView, R.id.iv_icon);
        TextView nameTv = ViewFindUtils.hold(convertView, R.id.tv_name);
        ImageView arrowIv = ViewFindUtils.hold(convertView, R.id.iv_arrow);
        // Arrow points up while the group is expanded and down while it is collapsed.
        if (isExpanded)
            arrowIv.setImageResource(R.mipmap.arrow_up);
        else arrowIv.setImageResource(R.mipmap.arrow_down);
        DevClassfiyBean parentBean = mParent.get(groupPosition);
        if (groupPosition == mParent.size()) {
            iconIv.setBackgroundResource(R.drawable.about_bottom_p);
        } else {
            RobotApplication.app.loadDeviceUrl(iconIv, parentBean.getIcon());
        }
        nameTv.setText(parentBean.getDeviceTypeName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_device_child, null);
        }
        ImageView iconIv = ViewFindUtils.hold(convertView, R.id.iv_icon);
        TextView nameTv = ViewFindUtils.hold(convertView, R.id.tv_name);
        DevModelBean childBean = mParent.get(groupPosition).getDeviceModelList().get(childPosition);
        RobotApplication.app.loadDeviceUrl(iconIv, childBean.getIcon());
        nameTv.setText(childBean.getDeviceModelName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
