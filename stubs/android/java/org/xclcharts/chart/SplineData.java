// Stand-in for XCL-Charts' SplineData (library not served): one series of points with its line and dot style.
package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.List;

public class SplineData {
    private final String mKey;
    private final List<PointD> mDataSet;
    private boolean mLabelVisible = true;
    private XEnum.DotStyle mDotStyle = XEnum.DotStyle.DOT;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SplineData(String key, List<PointD> dataSet, int color) {
        mKey = key;
        mDataSet = dataSet;
        mLinePaint.setColor(color);
        mLinePaint.setStrokeWidth(3);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mDotPaint.setColor(color);
        mDotLabelPaint.setColor(color);
        mDotLabelPaint.setTextSize(18);
    }

    public String getLineKey() {
        return mKey;
    }

    /** The series' label, which is its key. */
    public String getLabel() {
        return mKey;
    }

    public List<PointD> getLineDataSet() {
        return mDataSet;
    }

    public void setLabelVisible(boolean visible) {
        mLabelVisible = visible;
    }

    public boolean getLabelVisible() {
        return mLabelVisible;
    }

    public void setDotStyle(XEnum.DotStyle style) {
        mDotStyle = style;
    }

    public XEnum.DotStyle getDotStyle() {
        return mDotStyle;
    }

    public Paint getLinePaint() {
        return mLinePaint;
    }

    public Paint getDotPaint() {
        return mDotPaint;
    }

    public Paint getDotLabelPaint() {
        return mDotLabelPaint;
    }
}
