/*
 * Tests the camera list FList and the contact store DataManager: how they follow the server's
 * bound devices, and how contacts are kept per camera account in NpcCommon.mThreeNum. Only the
 * first test starts a server; it stops it in finally because this class has no tearDown. The other
 * two work on local state and set the account themselves.
 */
package com.landalia.global;

import static com.evmerex.smartcontrol.AppTestSupport.params;
import static com.evmerex.smartcontrol.AppTestSupport.waitFor;
import static com.landalia.CameraTestSupport.*;
import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;

import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.javabean.EventYSeeAddResult;
import com.evmerex.smartcontrol.module_main.MainActivity;
import com.evmerex.stubserver.StubServer;
import com.landalia.data.Contact;
import com.landalia.data.DataManager;
import com.landalia.entity.LocalDevice;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The camera list: kept in step with the server, and FList's and DataManager's rules. */
@RunWith(RobolectricTestRunner.class)
public class CameraListTest {

    @Test
    public void boundCamerasBecomeContactsWithTheirStateAndGoWhenTheServerDropsThem() throws Exception {
        StubServer server = start();
        try {
            bind(server, "3100001", "cam111");
            String gone = bind(server, "3100002", "cam222");
            Robolectric.setupActivity(MainActivity.class);
            // MainActivity loads the bound devices into FList; the test waits for both cameras and
            // for 3100001 to reach contactType 7. After that, 3100001 is online (1), 3100002
            // offline (0), and both are stored under the active account.
            waitFor(() -> FList.isContact("3100002") != null && FList.isContact("3100001").contactType == 7);
            assertEquals(1, FList.isContact("3100001").onLineState);
            assertEquals(0, FList.isContact("3100002").onLineState);
            assertEquals(2, DataManager.findContactByActiveUser(RobotApplication.app, NpcCommon.mThreeNum).size());

            server.call("userDeviceFront/delete", params("id", gone), user.getString("token"));
            // Posting EventYSeeAddResult makes the list reload from the server, where the deleted
            // row is gone. The dropped camera then leaves both FList and DataManager, and the
            // other stays.
            EventBus.getDefault().post(new EventYSeeAddResult());
            waitFor(() -> FList.isContact("3100002") == null);
            assertNull(DataManager.findContactByActiveUserAndContactId(RobotApplication.app, NpcCommon.mThreeNum, "3100002"));
            assertNotNull(FList.isContact("3100001"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void contactsBelongToTheActiveCameraAccount() {
        Contact other = contact("3100003", "cam333");
        // This contact is moved to account 0100002, so the switch to 0100001 below must keep it
        // out of the new FList.
        other.activeUser = "0100002";
        DataManager.insertContact(RobotApplication.app, other);
        DataManager.insertContact(RobotApplication.app, contact("3100001", "cam111"));
        NpcCommon.mThreeNum = "0100001";
        // Built after mThreeNum changes, so the list holds only what is inserted afterwards: one
        // contact, matched by one stored row for 0100001.
        FList list = new FList();
        assertNull(FList.isContact("3100003"));
        list.insert(contact("3100006", "cam666"));
        assertEquals(1, list.list().size());
        assertEquals(1, DataManager.findContactByActiveUser(RobotApplication.app, "0100001").size());

        List<Integer> deleted = new ArrayList<>();
        // delete sends the given 4 back in the handler message's arg1; idling the main looper
        // delivers it. The contact leaves the list and the store, while 0100002's row stays.
        list.delete(FList.isContact("3100006"), 4, new Handler(Looper.getMainLooper(), m -> deleted.add(m.arg1)));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(4), deleted);
        assertTrue(list.list().isEmpty());
        assertTrue(DataManager.findContactByActiveUser(RobotApplication.app, "0100001").isEmpty());
        assertNotNull(DataManager.findContactByActiveUserAndContactId(RobotApplication.app, "0100002", "3100003"));
    }

    @Test
    public void lanSearchListsTheCamerasNotYetAddedAndMarksApLinks() throws Exception {
        // This test calls signInCamera itself because it does not start a server, so the account
        // and a fresh FList are set before searching.
        signInCamera();
        FList list = FList.getInstance();
        list.insert(contact("3100006", "cam666"));
        list.searchLocalDevice();
        // The search runs asynchronously; 3100007 is awaited as a found camera without a password.
        waitFor(() -> list.isContactUnSetPassword("3100007") != null);
        List<String> ids = new ArrayList<>();
        // Found cameras that are not yet contacts are listed: 3100007 is in, and 3100006, already
        // a contact, is out.
        for (LocalDevice d : list.getLocalDevicesNoAP()) ids.add(d.contactId);
        assertTrue(ids.contains("3100007"));
        assertFalse(ids.contains("3100006"));
        assertFalse(ids.contains("3100001"));
        assertNull(list.isContactUnSetPassword("3100006"));

        // setIsConnectApWifi marks one contact as linked over AP, and setAllApUnLink clears the
        // mark on every contact.
        list.setIsConnectApWifi("3100006", true);
        assertTrue(FList.isContact("3100006").isConnectApWifi);
        list.setAllApUnLink();
        assertFalse(FList.isContact("3100006").isConnectApWifi);
    }
}
