// Stand-in for FlycoDialog's NormalListDialog (library not served): a titled list of the caller's adapter rows.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

/**
 * Each show rebuilds an optional white-on-dark title over a ListView on the caller's adapter; a
 * row tap goes to the listener and leaves the dialog open. Width is 88% of the screen, e.g. 1080
 * px gives 950 px.
 */
public class NormalListDialog extends Dialog {
    private BaseAdapter mAdapter;
    private String mTitle;
    private OnOperItemClickL mListener;

    public NormalListDialog(Context context, BaseAdapter adapter) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAdapter = adapter;
    }

    public NormalListDialog title(String title) {
        mTitle = title;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mListener = listener;
    }

    /** Shows the dialog with the given window animation style. */
    public void show(int animStyle) {
        getWindow().setWindowAnimations(animStyle);
        show();
    }

    @Override
    public void show() {
        Context c = getContext();
        float d = c.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (mTitle != null) {
            TextView title = new TextView(c);
            title.setText(mTitle);
            title.setTextSize(18);
            title.setTextColor(Color.WHITE);
            title.setBackgroundColor(Color.rgb(0x30, 0x3A, 0x4C));
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setPadding((int) (18 * d), (int) (10 * d), 0, (int) (10 * d));
            root.addView(title);
        }
        ListView list = new ListView(c);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(list);
        setContentView(root);
        super.show();
        getWindow().setLayout((int) (c.getResources().getDisplayMetrics().widthPixels * 0.88f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
