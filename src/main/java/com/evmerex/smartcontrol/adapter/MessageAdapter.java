/*
 * Shows message rows in a RecyclerView, each in a SwipeLayout that reveals a delete action. A tap
 * on a row or its delete button closes every open row through mItemManger and then reports an
 * index to the MessageListener. Each row's title and content colours depend on the message status,
 * and mItemManger.bindView lets the library track which row is swiped open across rebinding.
 */
package com.evmerex.smartcontrol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.callback.MessageListener;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.javabean.MessageBean;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerSwipeAdapter<MessageAdapter.SimpleViewHolder> {

    private Context mContext;
    private ArrayList<MessageBean> mDataset;
    private MessageListener mMsgListener;

    /**
     * Holds the views of one message row; the row click listener is set once here, and the delete
     * listener is set again on each bind.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        LinearLayout itemLL;
        TextView titleTv;
        TextView contentTv;
        TextView  delTv;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
            itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            contentTv = (TextView) itemView.findViewById(R.id.tv_content);
            delTv = (TextView) itemView.findViewById(R.id.tv_del);
            itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mMsgListener != null){
                        // Open rows are closed before the callback so none stays swiped after the
                        // listener acts.
                        mItemManger.closeAllItems();
                        // Reports one less than the layout position, so a row at layout position 3
                        // is reported as 2.
                        mMsgListener.onItemClick(getLayoutPosition() - 1);
                    }
                }
            });

        }
    }

    public MessageAdapter(Context context, ArrayList<MessageBean> objects) {
        this.mContext = context;
        this.mDataset = objects;
    }

    /**
     * Replacing the list refreshes every row, including colours and swipe bindings.
     */
    public void setmDataset(ArrayList<MessageBean> mDataset) {
        this.mDataset = mDataset;
        notifyDataSetChanged();
    }

    public void setMsgListener(MessageListener msgListener) {
        mMsgListener = msgListener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
        return new SimpleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        MessageBean item = mDataset.get(position);
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        holder.delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemManger.closeAllItems();
                if(mMsgListener != null){
                    // Uses the position captured at bind time, which stays valid until the row is
                    // bound again.
                    mMsgListener.onMsgDel(position);
                }
            }
        });
        // Status "1" gives major_black text; any other value gives other_black, and both branches
        // set colour so a recycled holder drops the previous row's colour.
        if(item.getStatus().equals("1")){
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.major_black));
            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.major_black));
        }else{
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.other_black));
            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.other_black));
        }
        MessageBean.MessageTextBean messageTextBean = item.getMessageText();
        // A null or empty title or content shows as an empty string, clearing text left by a
        // recycled holder.
        holder.titleTv.setText(StringUtil.isNotNull(messageTextBean.getTitle()) ? messageTextBean.getTitle() : "");
        holder.contentTv.setText(StringUtil.isNotNull(messageTextBean.getContent()) ? messageTextBean.getContent() : "");
        // 由mItemManger管理该Item滑动的打开与关闭状态
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty; onBindViewHolder is then never called.
        return mDataset == null? 0 : mDataset.size();
    }

    // SwipeLayout布局
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }
}
