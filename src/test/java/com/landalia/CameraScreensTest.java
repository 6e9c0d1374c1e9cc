/*
 * Opens camera screens with a Contact from CameraTestSupport, after start() has signed in the app
 * user and the camera account and created a StubServer. Each screen reports its connection outcome
 * in the tv_state text, which is what the tests wait on. The rename test checks that a new name
 * reaches the result intent, the server's device row and the local contact store.
 */
package com.landalia;

import static com.evmerex.smartcontrol.AppTestSupport.waitFor;
import static com.landalia.CameraTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.stubserver.StubServer;
import com.landalia.activity.ApMonitorActivity;
import com.landalia.activity.ModifyContactActivity;
import com.landalia.data.Contact;
import com.landalia.data.DataManager;
import com.landalia.global.FList;
import com.landalia.global.NpcCommon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A camera's live view, call, recordings and rename. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreensTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every screen gets the contact and connectType 0; setup runs the lifecycle through resume so
     * the screen begins connecting at once.
     */
    private static <T extends Activity> T open(Class<T> screen, Contact c) {
        Intent i = new Intent(RobotApplication.app, screen).putExtra("contact", c).putExtra("connectType", 0);
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    private static String state(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_state)).getText().toString();
    }

    @Test
    public void liveViewCallAndRecordingsOpen() throws Exception {
        Contact c = contact("3100001", "cam111");
        ApMonitorActivity monitor = open(ApMonitorActivity.class, c);
        // The id with password cam111 reaches the monitoring state, and a frame must then be on
        // iv_video.
        waitFor(() -> monitor.getString(R.string.camera_monitoring).equals(state(monitor)));
        assertNotNull(((ImageView) monitor.findViewById(R.id.iv_video)).getDrawable());

        CallActivity call = open(CallActivity.class, c);
        waitFor(() -> call.getString(R.string.camera_in_call).equals(state(call)));

        PlayBackListActivity records = open(PlayBackListActivity.class, c);
        ListView lv = (ListView) records.findViewById(R.id.lv_list);
        // The adapter stays null until the recording list arrives, so both conditions are polled
        // together.
        waitFor(() -> lv.getAdapter() != null && lv.getCount() == 2);
        assertEquals("disc1_20240101_080000.av", lv.getAdapter().getItem(0));

        // The same id with another password must end in password_error, and a different id must
        // end offline.
        ApMonitorActivity refused = open(ApMonitorActivity.class, contact("3100001", "cam000"));
        waitFor(() -> refused.getString(R.string.password_error).equals(state(refused)));
        ApMonitorActivity offline = open(ApMonitorActivity.class, contact("3100002", "cam222"));
        waitFor(() -> offline.getString(R.string.camera_offline).equals(state(offline)));
    }

    @Test
    public void renamesACameraOnTheServerAndRefusesAnEmptyName() throws Exception {
        // The camera is bound on the server for its row id and also put into FList, since the
        // screen is handed the contact through FList.isContact.
        String rowId = bind(server, "3100003", "cam333");
        FList.getInstance().insert(contact("3100003", "cam333"));
        Intent i = new Intent(RobotApplication.app, ModifyContactActivity.class)
                .putExtra("contact", FList.isContact("3100003")).putExtra("isEditorWifiPwd", false).putExtra("id", rowId);
        ModifyContactActivity m = Robolectric.buildActivity(ModifyContactActivity.class, i).setup().get();
        EditText name = (EditText) m.findViewById(R.id.et_name);
        name.setText("");
        m.findViewById(R.id.titlebar_right).performClick();
        // An empty name is refused by toast before anything is sent.
        assertEquals(m.getString(R.string.camera_name_empty), ShadowToast.getTextOfLatestToast());

        name.setText("Garden");
        m.findViewById(R.id.titlebar_right).performClick();
        waitFor(m::isFinishing);
        // One save must update three places: the result's "newname", the server row's name and the
        // contact stored for the active camera account mThreeNum.
        assertEquals("Garden", shadowOf(m).getResultIntent().getStringExtra("newname"));
        assertEquals("Garden", row(server, "3100003").getString("name"));
        assertEquals("Garden", DataManager.findContactByActiveUserAndContactId(m, NpcCommon.mThreeNum, "3100003").contactName);
    }
}
