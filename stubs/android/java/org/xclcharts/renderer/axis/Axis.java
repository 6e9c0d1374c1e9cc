// Stand-in for XCL-Charts' data and category axes (library not served): range, step and paints of one axis.
package org.xclcharts.renderer.axis;

import android.graphics.Color;
import android.graphics.Paint;

public class Axis {
    public double max = 100;
    public double min;
    /** Distance between ticks; 0 lets the chart choose. */
    public double steps;
    public Paint.Align tickAlign = Paint.Align.LEFT;
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Axis() {
        mAxisPaint.setColor(Color.BLACK);
        mAxisPaint.setStrokeWidth(2);
        mTickMarksPaint.setColor(Color.BLACK);
        mTickLabelPaint.setColor(Color.DKGRAY);
        mTickLabelPaint.setTextSize(18);
    }

    public void setAxisMax(double max) {
        this.max = max;
    }

    public void setAxisMin(double min) {
        this.min = min;
    }

    public void setAxisSteps(double steps) {
        this.steps = steps;
    }

    /** CENTER: tick marks cross the axis line; otherwise they point away from the plot. */
    public void setHorizontalTickAlign(Paint.Align align) {
        tickAlign = align;
    }

    public Paint getAxisPaint() {
        return mAxisPaint;
    }

    public Paint getTickMarksPaint() {
        return mTickMarksPaint;
    }

    public Paint getTickLabelPaint() {
        return mTickLabelPaint;
    }
}
