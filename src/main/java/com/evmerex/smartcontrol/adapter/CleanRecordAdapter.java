/*
 * Shows cleaning records in a RecyclerView, one row per CleanRecordBean, with labels derived from
 * each record's start and end timestamps through DateUtil. Rows are grouped by month: the month
 * header appears only where the month changes from the row above. setmData swaps the list and
 * refreshes; setItemClickListener registers a callback that gets the tapped row's position.
 * CleanViewHolder binds its view fields through ButterKnife.
 */
package com.evmerex.smartcontrol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.tool.DateUtil;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.javabean.CleanRecordBean;

import java.util.List;

public class CleanRecordAdapter extends RecyclerView.Adapter<CleanRecordAdapter.CleanViewHolder> {

    private Context mContext;
    /**
     * Read by position, and by position - 1 for the month header, so it must not be null.
     */
    private List<CleanRecordBean> mData;
    private ItemClickListener mItemListener;


    public CleanRecordAdapter(Context context, List<CleanRecordBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setmData(List<CleanRecordBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public CleanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; the RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_clean_record, viewGroup, false);
        return new CleanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CleanViewHolder holder, final int position) {
        CleanRecordBean bean = mData.get(position);
        // Every label here comes from the start date except the end time, which uses getEndData.
        String strMonth = DateUtil.getMonthByyyyy_MM_dd_HHmmss(mContext, bean.getStartDate());
        String strWeek = DateUtil.getWeekByyyyy_MM_dd_HHmmss(mContext, bean.getStartDate());
        String strMonthDay = DateUtil.getMonthDayByyyyy_MM_dd_HHmmss(bean.getStartDate());
        String strStartTime = DateUtil.getHourMinuteByYyyy_MM_dd_HHmmss(bean.getStartDate());
        String strEndTime = DateUtil.getHourMinuteByYyyy_MM_dd_HHmmss(bean.getEndData());

        holder.tvMonth.setText(StringUtil.isNotNull(strMonth) ? strMonth : "");
        // The month header shows on the first row and on any row whose month differs from the
        // previous row's. The same month hides it.
        if (position <= 0) {
            holder.tvMonth.setVisibility(View.VISIBLE);
        } else {
            CleanRecordBean preBean = mData.get(position - 1);
            String preDate = DateUtil.getMonthByyyyy_MM_dd_HHmmss(mContext, preBean.getStartDate());
            // preDate is the receiver of equals, so the previous row's month string must not be
            // null.
            if (preDate.equals(strMonth)) {
                holder.tvMonth.setVisibility(View.GONE);
            } else {
                holder.tvMonth.setVisibility(View.VISIBLE);
            }
        }
        holder.tvWeek.setText(StringUtil.isNotNull(strWeek) ? strWeek : "");
        // When the week label equals the week_this string the row shows the start hour and minute;
        // for any other week label it shows the month and day.
        if (mContext.getString(R.string.week_this).equals(strWeek)) {
            holder.tvTime.setText(StringUtil.isNotNull(strStartTime) ? strStartTime : "");
        } else {
            holder.tvTime.setText(StringUtil.isNotNull(strMonthDay) ? strMonthDay : "");
        }

        //历史清扫时间段
        if (StringUtil.isNotNull(strStartTime) && StringUtil.isNotNull(strEndTime)) {
            // The period shows only when both times could be derived; otherwise the field is
            // blanked so a recycled row keeps no old text.
            holder.tvSweepTime.setText(String.format(mContext.getString(R.string.format_cleanrecord_time), strStartTime, strEndTime));
        } else {
            holder.tvSweepTime.setText("");
        }
        //面积
        if (StringUtil.isNotNull(bean.getRes1())) {
            holder.tvArea.setText(String.format(mContext.getString(R.string.format_cleanrecord_area), bean.getRes1()));
        } else {
            // A missing area is shown as 0 through the same format instead of being left empty.
            holder.tvArea.setText(String.format(mContext.getString(R.string.format_cleanrecord_area), "0"));
        }
        //范围
        if (StringUtil.isNotNull(bean.getRes2())) {
            holder.tvRange.setText(bean.getRes2());
        } else {
            holder.tvRange.setText("");
        }

        // The position is captured at bind time; mItemListener is read on each tap, so a listener
        // set after binding still gets clicks.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.isEmpty()?0:mData.size();
    }


    public class CleanViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.tv_week)
        TextView tvWeek;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_startEndTime)
        TextView tvSweepTime;
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.tv_range)
        TextView tvRange;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        public CleanViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; each of the seven ids must exist in
            // item_clean_record or binding fails.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(ItemClickListener itemListener) {
        this.mItemListener = itemListener;
    }
}
