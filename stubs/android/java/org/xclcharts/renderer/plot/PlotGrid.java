// Stand-in for XCL-Charts' PlotGrid (library not served): the horizontal grid lines of the plot area.
package org.xclcharts.renderer.plot;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class PlotGrid {
    private boolean mHorizontalShow;
    private XEnum.LineStyle mHorizontalStyle = XEnum.LineStyle.SOLID;
    private final Paint mHorizontalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlotGrid() {
        mHorizontalPaint.setColor(Color.LTGRAY);
    }

    public void showHorizontalLines() {
        mHorizontalShow = true;
    }

    public boolean isShowHorizontalLines() {
        return mHorizontalShow;
    }

    public Paint getHorizontalLinePaint() {
        return mHorizontalPaint;
    }

    public void setHorizontalLineStyle(XEnum.LineStyle style) {
        mHorizontalStyle = style;
    }

    public XEnum.LineStyle getHorizontalLineStyle() {
        return mHorizontalStyle;
    }
}
