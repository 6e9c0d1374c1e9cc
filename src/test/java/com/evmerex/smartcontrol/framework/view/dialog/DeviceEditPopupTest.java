/*
 * Checks Pop_DeviceEdit, which is built over a row view with a listener and a list position. For
 * each of the rename, delete and cancel buttons, a fresh popup is created and fetched as the
 * application's latest popup window. The button is clicked, and the popup must no longer be
 * showing. The listener records each call, so the order and positions can be checked at the end.
 */
package com.evmerex.smartcontrol.framework.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.callback.IDeviceEditListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The device edit popup over a list row. */
@RunWith(RobolectricTestRunner.class)
public class DeviceEditPopupTest {

    @Test
    public void eachButtonClosesThePopupAndReachesTheListener() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout row = new FrameLayout(act);
        act.setContentView(row);
        final List<String> calls = new ArrayList<>();
        IDeviceEditListener listener = new IDeviceEditListener() {
            public void onCancleEdit() { calls.add("cancel"); }
            public void onReName(int position) { calls.add("rename " + position); }
            public void onDelDevice(int position) { calls.add("delete " + position); }
        };
        // A new popup is needed for each button because each click closes the one shown;
        // getLatestPopupWindow returns the one the constructor just showed.
        for (int id : new int[]{R.id.tv_ren, R.id.tv_del, R.id.tv_cancle}) {
            new Pop_DeviceEdit(act, row, listener, 3);
            PopupWindow pop = shadowOf(act.getApplication()).getLatestPopupWindow();
            ((TextView) pop.getContentView().findViewById(id)).performClick();
            assertFalse(pop.isShowing());
        }
        // The id order gives the call order; position 3 from the constructor reaches rename and
        // delete, while cancel takes no position.
        assertEquals("[rename 3, delete 3, cancel]", calls.toString());
    }
}
