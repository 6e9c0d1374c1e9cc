/*
 * Shows language names in a list, one row each. The root of item_language is itself the TextView
 * the name is written into, and recycled rows are reused.
 */
package com.evmerex.smartcontrol.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.javabean.LanguageBean;

import java.util.List;

/**
 * 语言选择列表，一行一个语言名称
 */
public class LanguageAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<LanguageBean> mData;

    public LanguageAdapter(Activity activity, List<LanguageBean> data) {
        this.mActivity = activity;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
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
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row keeps its XML layout
            // params while the list view attaches it.
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_language, parent, false);
        }
        ((TextView) convertView).setText(mData.get(position).getName());
        return convertView;
    }
}
