/*
 * Builds the rows of a navigation menu list from LeftMenuBean items, whose type picks the layout.
 * Normal items are a single TextView whose background, text colour and left icon depend on whether
 * the item is checked, while separator items only inflate a divider layout. View recycling relies
 * on getItemViewType returning the bean type, which lets a reused view be cast without checking.
 */
package com.evmerex.smartcontrol.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.javabean.LeftMenuBean;

import java.util.ArrayList;

public class LeftNaviAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<LeftMenuBean> mItems;

    public LeftNaviAdapter(Context context, ArrayList<LeftMenuBean> items){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mItems = items;
    }

    /**
     * Replacing the list and refreshing lets the checked state of each item be redrawn.
     */
    public void setmItems(ArrayList<LeftMenuBean> mItems) {
        this.mItems = mItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty menu; getItem and getView do not make that check.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView expects every value from getItemViewType to fall in 0 to 2, so bean types must
        // stay within that range.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeftMenuBean item = mItems.get(position);
        switch (item.getType()){
            case LeftMenuBean.TYPE_NORMAL:
                // ListView only recycles a convertView of the same type, which keeps the TextView
                // cast valid for TYPE_NORMAL rows.
                if(convertView == null){
                    convertView = mInflater.inflate(
                            R.layout.item_navi_normal, parent, false);
                }
                TextView itemView = (TextView)convertView;
                itemView.setText(item.getNameID());
                // A checked item gets the highlight background, white text and its selected icon;
                // an unchecked one gets a transparent background, minor_black text and its plain
                // icon, so a reused row never keeps the other state.
                if(item.isCheck()){
                    itemView.setBackgroundColor(mContext.getResources().getColor(R.color.navi_item_bg));
                    itemView.setTextColor(mContext.getResources().getColor(R.color.white_ff));
                    Drawable drawalbe= mContext.getResources().getDrawable( item.getIconSelec() );
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first or the icon would not show at the right size.
                    drawalbe.setBounds(0,0,drawalbe.getMinimumWidth(),drawalbe.getMinimumHeight());
                    itemView.setCompoundDrawables(drawalbe, null, null, null);
                }else{
                    itemView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_00));
                    itemView.setTextColor(mContext.getResources().getColor(R.color.minor_black));
                    Drawable drawalbe= mContext.getResources().getDrawable( item.getIcon() );
                    drawalbe.setBounds(0,0,drawalbe.getMinimumWidth(),drawalbe.getMinimumHeight());
                    itemView.setCompoundDrawables(drawalbe, null, null, null);
                }
                break;
            case LeftMenuBean.TYPE_SEPARATOR:
                if(convertView == null){
                    convertView = mInflater.inflate(
                            R.layout.item_navi_separator, parent, false);
                }
                break;
            // Any other type returns convertView as given, without inflating a layout.
            default:
                break;
        }
        return convertView;
    }
}
