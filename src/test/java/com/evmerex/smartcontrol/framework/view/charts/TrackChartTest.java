/*
 * Exercises SplineChart01View, which reads machine2.txt from the app's external files directory on
 * another thread and appends points to its public linePoint2 list while the test polls. The first
 * test lets the view replay the file that is already there. It draws onto a Canvas that records
 * drawText strings, works out the screen position of the first point from the padding and axis
 * ranges, and taps there to check the tip text. The second test writes its own file before
 * building the view, then checks the decoded points, the maxminxy bounds and the chart's series
 * list.
 */
package com.evmerex.smartcontrol.framework.view.charts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.xclcharts.chart.PointD;
import org.xclcharts.chart.SplineChart;
import org.xclcharts.chart.SplineData;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The track chart: replaying the track file, decoding its lines, and the tip of a tapped point. */
@RunWith(RobolectricTestRunner.class)
public class TrackChartTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void mountStorage() {
        // Both tests read or write machine2.txt under the external files directory, so storage is
        // reported as mounted before each one.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Points arrive from another thread, so this polls every 20 ms for up to 5 s until at least n
     * points exist, and fails if the deadline passes first; it checks at least n rather than
     * exactly n, so later additions do not fail it.
     */
    private static void awaitPoints(SplineChart01View view, int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (view.linePoint2.size() < n && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(view.linePoint2.size() >= n);
    }

    /**
     * Casting to int truncates toward zero (for example -2.7 becomes -2), so the assertions
     * compare only whole parts of each coordinate.
     */
    private static String xy(PointD p) {
        return (int) p.x + "," + (int) p.y;
    }

    @Test
    public void replaysTheShippedTrackAndATapShowsThePoint() throws Exception {
        SplineChart01View view = new SplineChart01View(ctx);
        awaitPoints(view, 2);
        Iterator<PointD> walk = view.linePoint2.iterator(); // as a tap walks the track
        walk.next();
        // Waiting for a third point after the iterator was taken means the list grows under an
        // open iterator; the test fails if the next() call below throws.
        awaitPoints(view, 3);
        walk.next(); // while the reader adds points
        assertTrue(new File(ctx.getExternalFilesDir(null), "machine2.txt").exists());
        // The first point of the existing track must truncate to -60,-40, the same point tapped
        // further down.
        assertEquals("-60,-40", xy(view.linePoint2.get(0)));
        // Runs everything queued on the main looper, so work the view posted there has happened
        // before measuring, layout and drawing.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 480);
        final List<String> texts = new ArrayList<>();
        // Nothing is painted: each string passed to drawText is only recorded, so axis labels and
        // the tip can be checked as text.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        view.draw(canvas);
        // The failure message prints every recorded string, which shows what was drawn when -40 is
        // missing.
        assertTrue(texts.toString(), texts.contains("-40"));

        // The first point's place on screen, from the padding and the axes just drawn.
        Field f = SplineChart01View.class.getDeclaredField("chart");
        f.setAccessible(true);
        // The private chart field is read by reflection because the axis ranges set during the
        // draw above are needed to place the tap.
        SplineChart chart = (SplineChart) f.get(view);
        int[] pad = view.getBarLnDefaultSpadding();
        double xMin = chart.getCategoryAxis().min, xMax = chart.getCategoryAxis().max;
        double yMin = chart.getDataAxis().min, yMax = chart.getDataAxis().max;
        // Maps data x -60 linearly into the plot width between pad[0] and 480-pad[2]. For example,
        // with pad[0]=40, pad[2]=20 and an axis from -100 to 100, x = 40 + 40*420/200 = 124. Y is
        // measured up from the bottom padding pad[3], because screen y grows downward.
        float x = (float) (pad[0] + (-60 - xMin) * (480 - pad[0] - pad[2]) / (xMax - xMin));
        float y = (float) (480 - pad[3] - (-40 - yMin) * (480 - pad[1] - pad[3]) / (yMax - yMin));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap on the first point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        texts.clear();
        view.draw(canvas);
        // After the redraw, the tip must show both coordinates of the tapped point as doubles.
        assertTrue(texts.toString(), texts.contains(" Current Value:-60.0,-40.0"));
    }

    @Test
    public void decodesSignedHexPointsAndHeadings() throws Exception {
        // The file is written before the view is built, so the view's reader sees these four
        // lines.
        FileWriter w = new FileWriter(new File(ctx.getExternalFilesDir(null), "machine2.txt"));
        // flag 1 with heading 0x3C (90 degrees); short line (skipped); flag 0; flag 1 with 0xF0 (-24 degrees)
        w.write("AA55013C0102FFFE00\nAA55013C0102\nAA550000FF9C000A00\nAA5501F00000000000\n");
        w.close();
        SplineChart01View view = new SplineChart01View(ctx);
        awaitPoints(view, 3);
        // The extra 150 ms after three points appear leaves time for any further point to be
        // added, so the exact count of 3 also shows that no other line became a point.
        Thread.sleep(150);
        assertEquals(3, view.linePoint2.size());
        // Points keep file order, and the skipped line leaves no gap in the list.
        assertEquals("258,-2", xy(view.linePoint2.get(0)));
        assertEquals("-100,10", xy(view.linePoint2.get(1)));
        assertEquals("0,0", xy(view.linePoint2.get(2)));
        // The four bounds follow the three points (258,-2), (-100,10) and (0,0): max x 258, min x
        // -100, max y 10, min y -2, in that order.
        assertArrayEquals(new int[]{258, -100, 10, -2}, view.maxminxy);
        Field f = SplineChart01View.class.getDeclaredField("chartData");
        f.setAccessible(true);
        List<SplineData> series = (List<SplineData>) f.get(view);
        // Three series are expected, and the first points of the second and third series, (258,2)
        // and (4,-2), differ from the track points themselves.
        assertEquals(3, series.size());
        assertEquals("258,2", xy(series.get(1).getLineDataSet().get(0)));
        assertEquals("4,-2", xy(series.get(2).getLineDataSet().get(0)));
    }
}
