// Stand-in for XCL-Charts' PointPosition (library not served): where a data point was drawn.
package org.xclcharts.event.click;

import android.graphics.PointF;

public class PointPosition {
    private final int mDataID;
    private final int mDataChildID;
    private final PointF mPosition;
    private final float mRadius;

    public PointPosition(int dataID, int dataChildID, PointF position, float radius) {
        mDataID = dataID;
        mDataChildID = dataChildID;
        mPosition = position;
        mRadius = radius;
    }

    /** Index of the series in the chart's data source. */
    public int getDataID() {
        return mDataID;
    }

    /** Index of the point within its series. */
    public int getDataChildID() {
        return mDataChildID;
    }

    public PointF getPosition() {
        return mPosition;
    }

    public float getRadius() {
        return mRadius;
    }
}
