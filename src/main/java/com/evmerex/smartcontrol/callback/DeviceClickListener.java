/*
 * Lets a list item report, by position, a tap on a control inside it or a request to see its sweep
 * records.
 */
package com.evmerex.smartcontrol.callback;

import android.view.View;

public interface DeviceClickListener {
    void onClickSet(View view, final int position);//点击Item事件里面控件
    void onLookSweepRecord(int position);
}
