/*
 * A square direction pad made of concentric circles split into four quadrants, with arrow icons
 * and a center play/pause icon. onMeasure derives the center and every radius from the width
 * alone. onDraw then paints in layers: background, the pressed-quadrant wedge, divider lines and
 * inner circles, and finally the icons. On finger lift, onTouchEvent asks checkDir to map the
 * point to a Dir; center taps also toggle running, and every lift posts an EventDirecInstruct
 * carrying the Dir name on EventBus. A result other than UNDEFINE is stored in dir and triggers a
 * redraw, which moves the highlight and picks the center icon.
 */
package com.evmerex.smartcontrol.framework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.javabean.EventDirecInstruct;

import org.greenrobot.eventbus.EventBus;

public class DirectionLayout extends View {

    /**
     * One color per drawing layer, plus a darker blue used only for the highlighted quadrant.
     */
    private int backgroundColor = Color.rgb(60, 60, 60);
    private int circleblackColor = Color.rgb(82, 82, 106);
    private int circleblueColor = Color.rgb(0, 172, 234);
    private int circlebluePressColor = Color.rgb(32, 137, 184);
    private int circlegrayColor = Color.rgb(213, 213, 213);
    private int circlewhiteColor = Color.rgb(255, 255, 255);
    private int circleyellowColor = Color.rgb(251, 238, 219);

    /**
     * Geometry in pixels, set only in onMeasure; every value stays 0 until the first measure pass.
     */
    private int center;
    private int cirBlackRadius;
    private int cirBlueRaidus;

    private int cirGrayRaidus;

    private int cirWhiteRaidus;

    private int cirYellowRaidus;

    private int lineWidth;

    /* 图标大小 */
    private int iconSize;
    /**
     * Toggled by each center tap in checkDir; drawIcon shows the pause icon while true and the
     * play icon while false, so play shows first.
     */
    private boolean running;
    private Paint paint = new Paint();

    public DirectionLayout(Context context) {
        super(context);

    }

    public DirectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Last non-UNDEFINE direction from a tap; drawOnclikColor reads it on each draw, so an outside
     * change shows only after the next invalidate.
     */
    public Dir dir = Dir.UNDEFINE;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        setMeasuredDimension(width, height);

        // Only the width is used, and center serves as both x and y, so the pad fills the top-left
        // width-by-width square. Example width 440: center 220, radii 220/200/100/80/70, lineWidth
        // 20, iconSize 50.
        center = width / 2;
        cirBlackRadius = width / 2;
        cirBlueRaidus = cirBlackRadius * 10 / 11;
        cirGrayRaidus = cirBlackRadius * 5 / 11;
        cirWhiteRaidus = cirBlackRadius * 4 / 11;
        cirYellowRaidus = cirBlackRadius * 7 / 22;

        lineWidth = cirBlackRadius / 11;

        iconSize = cirBlackRadius * 5 / 22;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the highlight wedge must cover the blue circle, while the lines, inner
        // circles and icons must lie on top of the wedge.
        initBackGround(canvas);
        drawOnclikColor(canvas, dir);
        drawOtherCircle(canvas);
        drawIcon(canvas);
    }

    /* 测量宽度 */
    private int measureWidth(int widthMeasureSpec) {

        // Stays 0 for UNSPECIFIED mode, which would give a zero size and zero radii.
        int result = 0;

        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        if (specMode == MeasureSpec.AT_MOST) {//wrap_content
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {//match_parent  精确值
            result = specSize;
        }

        return result;
    }

    private int measureHeight(int heightMeasureSpec) {

        int result = 0;

        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.AT_MOST) {//wrap_content
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {//match_parent  精确值
            result = specSize;
        }

        return result;
    }

    /* 初始化背景 */
    private void initBackGround(Canvas canvas) {

        clearCanvas(canvas);

        drawBackCircle(canvas);
    }

    /* 清屏 */
    private void clearCanvas(Canvas canvas) {
        /* 填充底色 */
        canvas.drawColor(backgroundColor);
    }

    /* 画圆 */
    private void drawBackCircle(Canvas canvas) {

        /* 1 绘制背景大圆 */
        paint.setColor(circleblackColor);
        // Anti-alias and FILL stay set on the shared paint for every later shape.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(center, center, cirBlackRadius, paint);

        /* 2 绘制小蓝圆 */
        paint.setColor(circleblueColor);
        canvas.drawCircle(center, center, cirBlueRaidus, paint);
    }

    /* 其他圆圈 */
    private void drawOtherCircle(Canvas canvas) {
        /* 绘制分隔斜线 */
        paint.setColor(circleblackColor);
        // Stroke width affects only the lines; circles keep the FILL style.
        paint.setStrokeWidth(lineWidth);

        float temp;
        /* 斜线长度 */
        temp = (float) (center * Math.sin(Math.toRadians(45)));

        // temp is center times sin 45°, about 0.707 × center, so each line runs diagonally from
        // the middle to the outer rim. With center 220, temp ≈ 155.6 and the first line ends near
        // (64.4, 64.4). These diagonals match checkDir's y=x and x+y=2·center borders.
        canvas.drawLine(center, center, center - temp, center - temp, paint);
        canvas.drawLine(center, center, center + temp, center - temp, paint);
        canvas.drawLine(center, center, center - temp, center + temp, paint);
        canvas.drawLine(center, center, center + temp, center + temp, paint);

        // The three circles are drawn in shrinking size so each shows as a ring. The gray circle
        // hides the inner ends of the lines and marks the center tap zone used by checkDir.
        paint.setColor(circlegrayColor);
        canvas.drawCircle(center, center, cirGrayRaidus, paint);

        paint.setColor(circlewhiteColor);
        canvas.drawCircle(center, center, cirWhiteRaidus, paint);

        paint.setColor(circleyellowColor);
        canvas.drawCircle(center, center, cirYellowRaidus, paint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touch_x = event.getX();
        float touch_y = event.getY();

        // Only the lift is acted on; returning true for every action, including DOWN, keeps the
        // later UP events coming to this view.
        switch (event.getAction()) {
            /* 点击结束 */
            case MotionEvent.ACTION_UP:
                Dir tmp = Dir.UNDEFINE;
                tmp = checkDir(touch_x, touch_y);
                // A tap exactly on a diagonal gives UNDEFINE, which leaves dir alone and skips the
                // redraw. CENTER replaces dir, so the quadrant highlight disappears and the center
                // icon flips.
                if (tmp != Dir.UNDEFINE) {
                    dir = tmp;
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /* 检测点击方位 */
    private Dir checkDir(float x, float y) {

        Dir result = Dir.UNDEFINE;

        /* 点击中央区域 */
        if (Math.sqrt(Math.pow(y - center, 2) + Math.pow(x - center, 2)) < cirGrayRaidus) {
            result = Dir.CENTER;
            // This toggle is a side effect of classifying the point, so each call on a center
            // point flips running.
            if (running) {
                running = false;
            } else {
                running = true;
            }
            System.out.println("点击中央");
        }
        /* 点击上方区域 */
        else if (y < x && (y + x) < center * 2) {
            result = Dir.UP;
            System.out.println("点击上面");
        }
        /* 点击右方区域 */
        else if (y < x && (y + x) > center * 2) {
            result = Dir.RIGHT;
            System.out.println("点击右边");
        }
        /* 点击左方区域 */
        else if (y > x && (y + x) < center * 2) {
            result = Dir.LEFT;
            System.out.println("点击左边");
        }
        /* 点击下方区域 */
        else if (y > x && (y + x) > center * 2) {
            result = Dir.DOWN;
            System.out.println("点击下边");
        }
        // Posted on every lift, UNDEFINE included, using the enum constant's name as the string.
        EventBus.getDefault().post(new EventDirecInstruct(String.valueOf(result)));
        return result;
    }

    /* 画点击处 */
    private void drawOnclikColor(Canvas canvas, Dir dir) {

        paint.setColor(circlebluePressColor);
        paint.setStyle(Paint.Style.FILL);
        // Android measures arc angles in degrees, clockwise from 3 o'clock. So 225 with a 90 sweep
        // covers the top quadrant, 45 the bottom, 135 the left and -45 the right. useCenter true
        // draws a pie wedge, bounded by the blue radius so the black rim stays visible. CENTER and
        // UNDEFINE draw no wedge.
        switch (dir) {
            case UP:
                canvas.drawArc(new RectF(center - cirBlueRaidus, center - cirBlueRaidus, center + cirBlueRaidus,
                        center + cirBlueRaidus), 225, 90, true, paint);
                break;
            case DOWN:
                canvas.drawArc(new RectF(center - cirBlueRaidus, center - cirBlueRaidus, center + cirBlueRaidus,
                                center + cirBlueRaidus), 45, 90,
                        true, paint);
                break;
            case LEFT:
                canvas.drawArc(new RectF(center - cirBlueRaidus, center - cirBlueRaidus, center + cirBlueRaidus,
                        center + cirBlueRaidus), 135, 90, true, paint);
                break;
            case RIGHT:
                canvas.drawArc(new RectF(center - cirBlueRaidus, center - cirBlueRaidus, center + cirBlueRaidus,
                                center + cirBlueRaidus),
                        -45, 90, true, paint);
                break;
            default:
                break;
        }
        paint.setStyle(Paint.Style.FILL);
    }

    /* 画图标 */
    private void drawIcon(Canvas canvas) {

        Bitmap lBitmap;
        Bitmap rBitmap;
        Bitmap uBitmap;
        Bitmap dBitmap;
        Bitmap cBitmap;

        // The blue band between the gray and blue radii holds the arrows, each centered mid-band.
        // Example: 200 − 100 = 100, so lCenterX = 220 − 100 − 50 = 70.
        int dRaidus = cirBlueRaidus - cirGrayRaidus;
        /* 1 左方向图标 */
        lBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.direction_left)).getBitmap();
        int lCenterX = center - cirGrayRaidus - dRaidus / 2;
        drawImage(canvas, lBitmap, lCenterX, center);

        /* 2 右方向图标 */
        rBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.direction_right)).getBitmap();
        int rCenterX = center + cirGrayRaidus + dRaidus / 2;
        drawImage(canvas, rBitmap, rCenterX, center);

        /* 3 上方向图标 */
        uBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.direction_up)).getBitmap();
        int uCenterY = center - cirGrayRaidus - dRaidus / 2;
        drawImage(canvas, uBitmap, center, uCenterY);

        /* 4 下方向图标 */
        dBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.direction_down)).getBitmap();
        int dCenterY = center + cirGrayRaidus + dRaidus / 2;
        drawImage(canvas, dBitmap, center, dCenterY);

        /* 5 中央播放/暂停图标 */
        if (running) {
            cBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.direction_pause)).getBitmap();
        } else {
            cBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.direction_play)).getBitmap();
        }
        drawImage(canvas, cBitmap, center, center);
    }

    /* 画手机屏幕上的图像 */
    private void drawImage(Canvas canvas, Bitmap bImage, int dCenterX, int dCenterY) {
        Rect rect1 = new Rect();
        float hsize;
        float wsize;

        float bHeight = bImage.getHeight(); // bitmap 真实高
        float bWidth = bImage.getWidth(); // bitmap 真实宽

        // Scales the longer side to iconSize and keeps the aspect ratio. Example: a 100×50 bitmap
        // with iconSize 50 gives 50×25; a square bitmap takes the else branch.
        if (bHeight > bWidth) {  //图片比较长是
            hsize = iconSize;
            wsize = iconSize * bWidth / bHeight;
        } else {
            wsize = iconSize;
            hsize = iconSize * bHeight / bWidth;
        }

        rect1.left = (int) (dCenterX - wsize / 2);
        rect1.top = (int) (dCenterY - hsize / 2);
        rect1.right = (int) (dCenterX + wsize / 2);
        rect1.bottom = (int) (dCenterY + hsize / 2);
        // A null source rect draws the whole bitmap, scaled into rect1.
        canvas.drawBitmap(bImage, null, rect1, null);  //图标素材处理
    }

    /**
     * UNDEFINE is the starting value and the result for taps on a border line; CENTER and UNDEFINE
     * draw no highlight.
     */
    public enum Dir {
        UP,
        DOWN,
        LEFT,
        RIGHT,
        CENTER,
        UNDEFINE
    }
}
