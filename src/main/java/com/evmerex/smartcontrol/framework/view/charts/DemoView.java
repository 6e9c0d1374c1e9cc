package com.evmerex.smartcontrol.framework.view.charts;

import android.content.Context;
import android.util.AttributeSet;

import org.xclcharts.view.ChartView;

/**
 * Base of the chart views: gives the plot area room for the axes and their labels.
 */
public abstract class DemoView extends ChartView {

    public DemoView(Context context) {
        super(context);
    }

    public DemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Left, top, right and bottom padding of the plot area, in px.
     */
    protected int[] getBarLnDefaultSpadding() {
        float density = getResources().getDisplayMetrics().density;
        return new int[]{(int) (45 * density), (int) (20 * density), (int) (20 * density), (int) (30 * density)};
    }
}
