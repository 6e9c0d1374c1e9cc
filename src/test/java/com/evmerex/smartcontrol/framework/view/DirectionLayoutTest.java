/*
 * Exercises DirectionLayout on a 220 px square. The test registers itself on the default EventBus
 * to collect the direction of every EventDirecInstruct posted, and it taps by dispatching a single
 * ACTION_UP at a chosen point. The chosen sector is read from the dir field, and the play state is
 * read from the private running field by reflection.
 */
package com.evmerex.smartcontrol.framework.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evmerex.smartcontrol.javabean.EventDirecInstruct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The direction pad: drawing, the sector a tap picks and the event it posts. */
@RunWith(RobolectricTestRunner.class)
public class DirectionLayoutTest {
    private final List<String> posted = new ArrayList<>();
    private DirectionLayout pad;

    /**
     * EventBus calls this for each EventDirecInstruct posted while the test is registered.
     */
    @Subscribe
    public void onEvent(EventDirecInstruct e) {
        posted.add(e.getDirection());
    }

    @Before
    public void setUp() {
        // Registering before any tap means no event is missed; tearDown unregisters so the default
        // bus does not keep this instance into later tests.
        EventBus.getDefault().register(this);
        pad = new DirectionLayout(RuntimeEnvironment.getApplication());
        // wrap_content in a 220 px wide parent
        pad.measure(View.MeasureSpec.makeMeasureSpec(220, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(220, View.MeasureSpec.AT_MOST));
        pad.layout(0, 0, 220, 220);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void tap(float x, float y) {
        pad.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tapsPickTheSectorAndPostIt() {
        // Under AT_MOST 220 the pad takes the full 220 px.
        assertEquals(220, pad.getMeasuredWidth());
        pad.draw(new Canvas(Bitmap.createBitmap(220, 220, Bitmap.Config.ARGB_8888)));
        // Points 90 px from the centre (110, 110) along each axis pick UP, RIGHT, DOWN and LEFT in
        // turn.
        tap(110, 20);
        assertEquals(DirectionLayout.Dir.UP, pad.dir);
        tap(200, 110);
        tap(110, 200);
        tap(20, 110);
        assertEquals(DirectionLayout.Dir.LEFT, pad.dir);
        assertEquals("[UP, RIGHT, DOWN, LEFT]", posted.toString());
    }

    @Test
    public void centreTogglesPlayAndDiagonalKeepsSelection() throws Exception {
        Field running = DirectionLayout.class.getDeclaredField("running");
        running.setAccessible(true);
        // Centre taps toggle running on, then off; (115, 105) is 5 px off centre yet still counts
        // as the centre.
        tap(110, 110);
        assertTrue((Boolean) running.get(pad));
        tap(115, 105);
        assertFalse((Boolean) running.get(pad));
        // (150, 150) lies on the diagonal, 40 px right and down; the test expects dir to stay
        // CENTER while UNDEFINE is posted.
        tap(150, 150);
        assertEquals(DirectionLayout.Dir.CENTER, pad.dir);
        assertEquals("[CENTER, CENTER, UNDEFINE]", posted.toString());
    }
}
