// Stand-in for XCL-Charts' SplineChart (library not served): draws axes, grid and each series as a line with dots, plus the tapped point's focus, guide line and tip.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.Axis;
import org.xclcharts.renderer.info.DyLine;
import org.xclcharts.renderer.info.ToolTip;
import org.xclcharts.renderer.plot.PlotGrid;

import java.util.ArrayList;
import java.util.List;

public class SplineChart {
    private float mWidth;
    private float mHeight;
    private float mPadL;
    private float mPadT;
    private float mPadR;
    private float mPadB;
    private boolean mRoundBorder;
    private List<String> mCategories = new ArrayList<>();
    private List<SplineData> mDataSource = new ArrayList<>();
    private final Axis mDataAxis = new Axis();
    private final Axis mCategoryAxis = new Axis();
    private final PlotGrid mPlotGrid = new PlotGrid();
    private IFormatterTextCallBack mDotLabelFormatter;
    private boolean mListenItemClick;
    private float mExtClickRange;
    private boolean mShowClickedFocus;
    private PointF mFocusPoint;
    private float mFocusRadius;
    private final Paint mFocusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowDyLine;
    private final DyLine mDyLine = new DyLine();
    private final ToolTip mToolTip = new ToolTip();
    private boolean mAxesClosed;
    private XEnum.CrurveLineStyle mCurveStyle = XEnum.CrurveLineStyle.BEZIERCURVE;
    private XEnum.PanMode mPanMode;
    private float mPanX;
    private float mPanY;
    /** Where each point was drawn by the last render, for taps. */
    private List<PointPosition> mPositions = new ArrayList<>();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SplineChart() {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.GRAY);
        mFocusPaint.setColor(Color.RED);
    }

    public void setChartRange(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    public void setPadding(float left, float top, float right, float bottom) {
        mPadL = left;
        mPadT = top;
        mPadR = right;
        mPadB = bottom;
    }

    public void showRoundBorder() {
        mRoundBorder = true;
    }

    /** Labels spread evenly under the category axis in place of its numbers (none: numbers). */
    public void setCategories(List<String> categories) {
        mCategories = categories == null ? new ArrayList<String>() : categories;
    }

    public void setDataSource(List<SplineData> dataSource) {
        mDataSource = dataSource == null ? new ArrayList<SplineData>() : dataSource;
    }

    public Axis getDataAxis() {
        return mDataAxis;
    }

    public Axis getCategoryAxis() {
        return mCategoryAxis;
    }

    public void setCategoryAxisMax(double max) {
        mCategoryAxis.setAxisMax(max);
    }

    public void setCategoryAxisMin(double min) {
        mCategoryAxis.setAxisMin(min);
    }

    public PlotGrid getPlotGrid() {
        return mPlotGrid;
    }

    public void setDotLabelFormatter(IFormatterTextCallBack formatter) {
        mDotLabelFormatter = formatter;
    }

    public void ActiveListenItemClick() {
        mListenItemClick = true;
    }

    public boolean getListenItemClickStatus() {
        return mListenItemClick;
    }

    /** Widens the tap range around each point by this many pixels. */
    public void extPointClickRange(int px) {
        mExtClickRange = px;
    }

    public void showClikedFocus() {
        mShowClickedFocus = true;
    }

    public void showFocusPointF(PointF point, float radius) {
        mFocusPoint = point;
        mFocusRadius = radius;
    }

    public Paint getFocusPaint() {
        return mFocusPaint;
    }

    public void showDyLine() {
        mShowDyLine = true;
    }

    public boolean getDyLineVisible() {
        return mShowDyLine;
    }

    public DyLine getDyLine() {
        return mDyLine;
    }

    public ToolTip getToolTip() {
        return mToolTip;
    }

    public void setAxesClosed(boolean closed) {
        mAxesClosed = closed;
    }

    public void setCrurveLineStyle(XEnum.CrurveLineStyle style) {
        mCurveStyle = style;
    }

    /** Positions are worked out in plain double arithmetic here either way. */
    public void disableHighPrecision() {
    }

    public void setPlotPanMode(XEnum.PanMode mode) {
        mPanMode = mode;
    }

    /** Moves the plotted data by a drag, once a pan mode is set. */
    public void pan(float dx, float dy) {
        // Any pan mode moves the plot both ways here; in XCL-Charts a horizontal or vertical pan
        // mode keeps the other direction fixed.
        if (mPanMode != null) {
            mPanX += dx;
            mPanY += dy;
        }
    }

    /** The drawn point nearest to (x, y) within its tap range, or null. */
    public PointPosition getPositionRecord(float x, float y) {
        PointPosition best = null;
        double bestDist = Double.MAX_VALUE;
        for (PointPosition p : mPositions) {
            double d = Math.hypot(p.getPosition().x - x, p.getPosition().y - y);
            if (d <= p.getRadius() + mExtClickRange && d < bestDist) {
                best = p;
                bestDist = d;
            }
        }
        return best;
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v);
    }

    /** The caller's step, made coarser until at most maxTicks ticks fit. */
    private static double step(double step, double range, float maxTicks) {
        if (step <= 0) {
            step = range / 5;
        }
        return step * Math.max(1, Math.ceil(range / step / Math.max(1, maxTicks)));
    }

    private static float labelX(Paint p, String s, float rightEdge) {
        float w = p.measureText(s);
        return rightEdge - (p.getTextAlign() == Paint.Align.LEFT ? w : p.getTextAlign() == Paint.Align.CENTER ? w / 2 : 0);
    }

    public boolean render(Canvas canvas) {
        float l = mPadL, t = mPadT, r = mWidth - mPadR, b = mHeight - mPadB;
        double xMin = mCategoryAxis.min, xMax = mCategoryAxis.max, yMin = mDataAxis.min, yMax = mDataAxis.max;
        if (r <= l || b <= t || xMax <= xMin || yMax <= yMin) {
            return false;
        }
        float sx = (float) ((r - l) / (xMax - xMin));
        float sy = (float) ((b - t) / (yMax - yMin));
        if (mRoundBorder) {
            canvas.drawRoundRect(new RectF(1, 1, mWidth - 1, mHeight - 1), 10, 10, mBorderPaint);
        }
        float tick = 10;
        // Data axis: grid lines, tick marks and numbers over the part of the range in view.
        Paint label = mDataAxis.getTickLabelPaint();
        Paint grid = mPlotGrid.getHorizontalLinePaint();
        grid.setPathEffect(mPlotGrid.getHorizontalLineStyle() == XEnum.LineStyle.SOLID ? null
                : new DashPathEffect(new float[]{2, 6}, 0));
        double yStep = step(mDataAxis.steps, yMax - yMin, (b - t) / (label.getTextSize() * 2));
        double vyMin = yMin + mPanY / sy, vyMax = yMax + mPanY / sy;
        for (double v = Math.ceil(vyMin / yStep) * yStep; v <= vyMax + 1e-9; v += yStep) {
            float y = b - (float) ((v - yMin) * sy) + mPanY;
            if (mPlotGrid.isShowHorizontalLines()) {
                canvas.drawLine(l, y, r, y, grid);
            }
            float x0 = mDataAxis.tickAlign == Paint.Align.CENTER ? l - tick / 2 : l - tick;
            canvas.drawLine(x0, y, x0 + tick, y, mDataAxis.getTickMarksPaint());
            String s = fmt(v);
            canvas.drawText(s, labelX(label, s, x0 - 4), y + label.getTextSize() / 3, label);
        }
        // Category axis.
        label = mCategoryAxis.getTickLabelPaint();
        Paint centred = new Paint(label);
        centred.setTextAlign(Paint.Align.CENTER);
        if (mCategories.isEmpty()) {
            double xStep = step(mCategoryAxis.steps, xMax - xMin, (r - l) / (label.getTextSize() * 4));
            double vxMin = xMin - mPanX / sx, vxMax = xMax - mPanX / sx;
            for (double v = Math.ceil(vxMin / xStep) * xStep; v <= vxMax + 1e-9; v += xStep) {
                float x = l + (float) ((v - xMin) * sx) + mPanX;
                canvas.drawLine(x, b, x, b + tick, mCategoryAxis.getTickMarksPaint());
                canvas.drawText(fmt(v), x, b + tick + label.getTextSize(), centred);
            }
        } else {
            int n = mCategories.size();
            for (int i = 0; i < n; i++) {
                float x = n == 1 ? (l + r) / 2 : l + (r - l) * i / (n - 1);
                canvas.drawLine(x, b, x, b + tick, mCategoryAxis.getTickMarksPaint());
                canvas.drawText(mCategories.get(i), x, b + tick + label.getTextSize(), centred);
            }
        }
        canvas.drawLine(l, t, l, b, mDataAxis.getAxisPaint());
        canvas.drawLine(l, b, r, b, mCategoryAxis.getAxisPaint());
        if (mAxesClosed) {
            canvas.drawLine(l, t, r, t, mCategoryAxis.getAxisPaint());
            canvas.drawLine(r, t, r, b, mDataAxis.getAxisPaint());
        }
        // Series, clipped to the plot area. Indexed loops, as points may be added while drawing.
        List<PointPosition> positions = new ArrayList<>();
        canvas.save();
        canvas.clipRect(l, t, r, b);
        for (int d = 0; d < mDataSource.size(); d++) {
            SplineData data = mDataSource.get(d);
            List<PointD> points = data.getLineDataSet();
            Paint line = data.getLinePaint();
            float dotR = Math.max(4, line.getStrokeWidth());
            float hitR = data.getDotStyle() == XEnum.DotStyle.HIDE ? line.getStrokeWidth() / 2 : dotR;
            Path path = new Path();
            float px = 0, py = 0;
            int n = points.size();
            int first = positions.size();
            for (int i = 0; i < n; i++) {
                PointD p = points.get(i);
                if (p == null) {
                    continue;
                }
                float x = l + (float) ((p.x - xMin) * sx) + mPanX;
                float y = b - (float) ((p.y - yMin) * sy) + mPanY;
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else if (mCurveStyle == XEnum.CrurveLineStyle.BEELINE) {
                    path.lineTo(x, y);
                } else {
                    path.quadTo(px, py, (px + x) / 2, (py + y) / 2);
                }
                px = x;
                py = y;
                positions.add(new PointPosition(d, i, new PointF(x, y), hitR));
            }
            if (mCurveStyle != XEnum.CrurveLineStyle.BEELINE && !path.isEmpty()) {
                path.lineTo(px, py);
            }
            canvas.drawPath(path, line);
            for (PointPosition pos : positions.subList(first, positions.size())) {
                PointF c = pos.getPosition();
                if (data.getDotStyle() == XEnum.DotStyle.RECT) {
                    canvas.drawRect(c.x - dotR, c.y - dotR, c.x + dotR, c.y + dotR, data.getDotPaint());
                } else if (data.getDotStyle() == XEnum.DotStyle.DOT) {
                    canvas.drawCircle(c.x, c.y, dotR, data.getDotPaint());
                }
                if (data.getLabelVisible()) {
                    PointD p = points.get(pos.getDataChildID());
                    String s = fmt(p.x) + "," + fmt(p.y);
                    canvas.drawText(mDotLabelFormatter == null ? s : mDotLabelFormatter.textFormatter(s),
                            c.x, c.y - dotR - 4, data.getDotLabelPaint());
                }
            }
        }
        canvas.restore();
        mPositions = positions;
        if (mShowClickedFocus && mFocusPoint != null) {
            canvas.drawCircle(mFocusPoint.x, mFocusPoint.y, mFocusRadius, mFocusPaint);
        }
        if (mShowDyLine && mDyLine.isInvalidate()) {
            float x = Math.max(l, Math.min(r, mDyLine.x));
            float y = Math.max(t, Math.min(b, mDyLine.y));
            if (mDyLine.style != XEnum.DyLineStyle.Horizontal) {
                canvas.drawLine(x, t, x, b, mDyLine.paint);
            }
            if (mDyLine.style != XEnum.DyLineStyle.Vertical) {
                canvas.drawLine(l, y, r, y, mDyLine.paint);
            }
        }
        mToolTip.render(canvas);
        return true;
    }
}
