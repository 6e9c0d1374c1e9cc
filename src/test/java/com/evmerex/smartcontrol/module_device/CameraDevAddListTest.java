/*
 * With a user signed in on the stub server, opens DevAdd_ClassifyAct and waits until its
 * expandable list holds the two groups loaded from the server. It then checks the group and model
 * names and clicks model rows to see which screen each one starts. The server is stopped in
 * finally, so a failed assertion still shuts it down.
 */
package com.evmerex.smartcontrol.module_device;

import static com.evmerex.smartcontrol.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.SharedPrefHelper;
import com.evmerex.smartcontrol.module_device.nvr.AddNVR;
import com.evmerex.stubserver.StubServer;
import com.landalia.activity.RadarAddFirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The add list shows the server's device types with their models; a camera model opens the camera add screen. */
@RunWith(RobolectricTestRunner.class)
public class CameraDevAddListTest {

    /**
     * A negative child reads tv_name from a group view, otherwise from a child view; passing null
     * as convertView and parent makes the adapter inflate a new view each time.
     */
    private static String name(ExpandableListAdapter a, int group, int child) {
        return ((TextView) (child < 0 ? a.getGroupView(group, false, null, null)
                : a.getChildView(group, child, false, null, null)).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void showsTypesAndModelsAndOpensTheCameraAddScreen() throws Exception {
        StubServer server = startServer();
        try {
            signIn(server, "13900000079", "abc123");
            DevAdd_ClassifyAct a = Robolectric.setupActivity(DevAdd_ClassifyAct.class);
            ExpandableListView elv = (ExpandableListView) a.findViewById(R.id.elv_adddev);
            ExpandableListAdapter adapter = elv.getExpandableListAdapter();
            // The groups come from the server asynchronously, so the test polls until both are
            // present.
            waitFor(() -> adapter.getGroupCount() == 2);
            assertEquals("Camera", name(adapter, 0, -1));
            assertEquals("Wi-Fi HD camera", name(adapter, 0, 0));
            assertEquals("NVR", name(adapter, 0, 1));
            assertEquals("Sweeper S1", name(adapter, 1, 0));

            elv.expandGroup(0);
            // With group 0 expanded, flat position 0 is its header, 1 its first child (Wi-Fi HD
            // camera) and 2 its second (NVR).
            elv.performItemClick(null, 1, 0);
            assertEquals(RadarAddFirstActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            // Choosing the camera model also stores its model id, "1", through SharedPrefHelper.
            assertEquals("1", SharedPrefHelper.getInstance().getDeviceModelID());
            elv.performItemClick(null, 2, 0);
            assertEquals(AddNVR.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
