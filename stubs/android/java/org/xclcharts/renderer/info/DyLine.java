// Stand-in for XCL-Charts' DyLine (library not served): a guide line through the last touched point.
package org.xclcharts.renderer.info;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class DyLine {
    public XEnum.DyLineStyle style = XEnum.DyLineStyle.Cross;
    public float x = -1;
    public float y = -1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DyLine() {
        paint.setColor(Color.GRAY);
    }

    public void setDyLineStyle(XEnum.DyLineStyle style) {
        this.style = style;
    }

    public void setCurrentXY(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** True once a point has been set, so the view has something new to draw. */
    public boolean isInvalidate() {
        return x >= 0 && y >= 0;
    }
}
