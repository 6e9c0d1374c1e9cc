// Stand-in for XCL-Charts' ChartView (library not served): a view that draws through render() and lets a drag pan the bound chart.
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.xclcharts.chart.SplineChart;

public abstract class ChartView extends View {
    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void render(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render(canvas);
    }

    /** Drags on the view pan the chart; the view still gets every touch itself. */
    public void bindTouch(final View view, final SplineChart chart) {
        view.setOnTouchListener(new OnTouchListener() {
            private float mLastX;
            private float mLastY;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    chart.pan(e.getX() - mLastX, e.getY() - mLastY);
                    view.invalidate();
                }
                mLastX = e.getX();
                mLastY = e.getY();
                return false;
            }
        });
    }
}
