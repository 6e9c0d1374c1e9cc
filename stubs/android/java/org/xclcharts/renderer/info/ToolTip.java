// Stand-in for XCL-Charts' ToolTip (library not served): lines of text in a box at the touched place.
package org.xclcharts.renderer.info;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ToolTip {
    private float mX;
    private float mY;
    private final List<String> mTexts = new ArrayList<>();
    private final List<Paint> mPaints = new ArrayList<>();
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ToolTip() {
        mBackgroundPaint.setColor(Color.YELLOW);
    }

    /** Starts a new tip at this place; the lines added before are dropped. */
    public void setCurrentXY(float x, float y) {
        mX = x;
        mY = y;
        mTexts.clear();
        mPaints.clear();
    }

    public void addToolTip(String text, Paint paint) {
        mTexts.add(text);
        mPaints.add(paint);
    }

    public Paint getBackgroundPaint() {
        return mBackgroundPaint;
    }

    public void render(Canvas canvas) {
        if (mTexts.isEmpty()) {
            return;
        }
        float w = 0;
        float lineH = 0;
        for (int i = 0; i < mTexts.size(); i++) {
            w = Math.max(w, mPaints.get(i).measureText(mTexts.get(i)));
            lineH = Math.max(lineH, mPaints.get(i).getTextSize() * 1.3f);
        }
        float pad = lineH / 2;
        canvas.drawRoundRect(new RectF(mX, mY, mX + w + 2 * pad, mY + lineH * mTexts.size() + 2 * pad), pad, pad, mBackgroundPaint);
        for (int i = 0; i < mTexts.size(); i++) {
            canvas.drawText(mTexts.get(i), mX + pad, mY + pad + lineH * (i + 1) - lineH * 0.3f, mPaints.get(i));
        }
    }
}
