/*
 * Backs the appointment list: one row per element of an untyped list, each with a status switch
 * and a tap that is reported back by position. setmData swaps the list and refreshes; setmListener
 * installs the IAppointTimeListener that receives taps. Rows are recycled through the coverView
 * argument.
 */
package com.evmerex.smartcontrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.callback.IAppointTimeListener;
import com.evmerex.smartcontrol.framework.tool.ViewFindUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

/**
 * 预约列表adapter
 */
public class AppointTimeAdapter extends BaseAdapter {
    private IAppointTimeListener mListener;
    /**
     * Raw list; items are only counted and returned by getItem, and getView never reads them.
     */
    private List mData;
    private Context mContext;

    public AppointTimeAdapter(List mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    public void setmData(List mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setmListener(IAppointTimeListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can show before any data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View coverView, ViewGroup viewGroup) {
        if (coverView == null) {
            coverView = View.inflate(mContext, R.layout.item_appoint_time, null);
        }
        //开关
        SwitchButton mSbStates = ViewFindUtils.hold(coverView, R.id.sb_status);
        // Every row's switch is set on without animation, so the check that follows picks the
        // white background for all rows.
        mSbStates.setCheckedImmediately(true);
        if (mSbStates.isChecked()) {
            coverView.setBackgroundColor(mContext.getResources().getColor(R.color.white_ff));
        } else {
            coverView.setBackgroundColor(mContext.getResources().getColor(R.color.common_bg));
        }

        // A recycled row gets a new listener in place of the old one; toggling only prints a line.
        mSbStates.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                System.out.println("SwitchButton状态改变了");
            }
        });

        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a listener has been set.
                if (mListener != null) {
                    mListener.onSelectItem(position);
                }
            }
        });
        return coverView;
    }
}
