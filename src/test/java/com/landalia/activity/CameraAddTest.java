/*
 * Walks through adding a camera: the id on AddContactActivity, the password on
 * AddContactNextActivity, the LAN list where a new camera gets its first password, the radar Wi-Fi
 * screen that leads to sound wave or LAN search, and the refusals along the way. A successful add
 * is checked in FList, in the server's device row and by earlier screens finishing. Each test
 * starts a server with a signed-in user and camera account.
 */
package com.landalia.activity;

import static com.evmerex.smartcontrol.AppTestSupport.waitFor;
import static com.landalia.CameraTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.SharedPrefHelper;
import com.evmerex.smartcontrol.module_device.yoosee.YseeAdd_RenameAct;
import com.evmerex.stubserver.StubServer;
import com.landalia.global.FList;
import com.landalia.utils.SPUtils;
import com.p2p.core.P2PHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Adding a camera: by id and password, from the LAN with a new password, and the checks on the way. */
@RunWith(RobolectricTestRunner.class)
public class CameraAddTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = start();
        SharedPrefHelper.getInstance().setDeviceModelID("1"); // the camera model, as the device list's LAN row stores it
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * titlebar_right is the confirm action on every add screen used here.
     */
    private static void save(Activity a) {
        a.findViewById(R.id.titlebar_right).performClick();
    }

    private static boolean toasted(Activity a, int resId) {
        return a.getString(resId).equals(ShadowToast.getTextOfLatestToast());
    }

    /** Types the id on AddContactActivity; returns the next screen, or null when the id is refused. */
    private static AddContactNextActivity enterId(String id) {
        // A refused id starts nothing and keeps the screen open; an accepted one starts the next
        // screen and finishes, which the assertion ties together.
        AddContactActivity a = Robolectric.setupActivity(AddContactActivity.class);
        type(a, R.id.et_id, id);
        save(a);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(next != null, a.isFinishing());
        return next == null ? null : Robolectric.buildActivity(AddContactNextActivity.class, next).setup().get();
    }

    @Test
    public void addsACameraByIdAndPasswordAndRefusesAWrongPassword() throws Exception {
        // Opened first so the test can check that a completed add also closes this earlier screen.
        RadarAddFirstActivity first = Robolectric.setupActivity(RadarAddFirstActivity.class);
        AddContactNextActivity n = enterId("3100001");
        type(n, R.id.et_pwd, "cam112");
        save(n);
        // A wrong password must leave the camera out of both FList and the server.
        waitFor(() -> toasted(n, R.string.password_error));
        assertNull(FList.isContact("3100001"));
        assertNull(row(server, "3100001"));

        type(n, R.id.et_pwd, "cam111");
        save(n);
        waitFor(n::isFinishing);
        assertEquals("Cam3100001", FList.isContact("3100001").contactName);
        // The server row keeps the typed password in res1.
        assertEquals("cam111", row(server, "3100001").getString("res1"));
        assertTrue(first.isFinishing());
    }

    @Test
    public void aLanCameraGetsItsPasswordAndIsAdded() throws Exception {
        LocalDeviceListActivity list = Robolectric.setupActivity(LocalDeviceListActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.lv_list);
        // A new LAN camera is listed by the camera_local_new text formatted with its id, so its
        // position is found by that text.
        String item = list.getString(R.string.camera_local_new, "3100004");
        waitFor(() -> lv.getCount() > 0);
        int pos = 0;
        while (!item.equals(lv.getAdapter().getItem(pos))) pos++;
        lv.performItemClick(null, pos, pos);
        Intent next = shadowOf(list).getNextStartedActivity();
        // The LAN path asks for a new password, which is why both et_pwd and et_pwd2 are filled.
        assertTrue(next.getBooleanExtra("isCreatePassword", false));

        AddContactNextActivity n = Robolectric.buildActivity(AddContactNextActivity.class, next).setup().get();
        type(n, R.id.et_pwd, "lan444");
        type(n, R.id.et_pwd2, "lan444");
        save(n);
        waitFor(n::isFinishing);
        assertNotNull(FList.isContact("3100004"));
        assertNotNull(row(server, "3100004"));
        // After the add the camera must drop out of the unset-password list, which happens
        // asynchronously.
        waitFor(() -> FList.getInstance().isContactUnSetPassword("3100004") == null);
        assertTrue(list.isFinishing());
    }

    /** Whether the LAN list shows the camera as a new one. */
    private static boolean onLan(String id) {
        LocalDeviceListActivity list = Robolectric.setupActivity(LocalDeviceListActivity.class);
        // Running pending main-thread work fills the list; nothing is awaited, so only cameras
        // listed at that moment count.
        ShadowLooper.idleMainLooper();
        ListView lv = (ListView) list.findViewById(R.id.lv_list);
        for (int i = 0; i < lv.getCount(); i++) {
            if (list.getString(R.string.camera_local_new, id).equals(lv.getAdapter().getItem(i))) return true;
        }
        return false;
    }

    /**
     * The isNeedAcoustic preference decides where the radar screen goes: true starts the
     * sound-wave screen with the Wi-Fi password, false starts LocalDeviceListActivity.
     */
    private static RadarAddActivity sendWifi(boolean acoustic) {
        SPUtils.put(RobotApplication.app, "isNeedAcoustic", acoustic);
        RadarAddActivity r = Robolectric.setupActivity(RadarAddActivity.class);
        type(r, R.id.et_wifi_pwd, "home-pass");
        save(r);
        return r;
    }

    @Test
    public void radarSendsTheWifiItselfWhileTheSoundWaveStaysBehindItsLicence() throws Exception {
        Intent sound = shadowOf(sendWifi(true)).getNextStartedActivity();
        assertEquals("home-pass", sound.getStringExtra("wifiPwd"));
        Robolectric.buildActivity(AddAcousticActivity.class, sound).setup();
        ShadowLooper.idleMainLooper();
        // Going through the sound-wave screen must not make camera 3100005 show up on the LAN.
        assertFalse(onLan("3100005"));

        Intent next = shadowOf(sendWifi(false)).getNextStartedActivity();
        assertEquals(LocalDeviceListActivity.class.getName(), next.getComponent().getClassName());
        // The reset runs in finally so it happens even when the LAN check fails.
        try {
            assertTrue(onLan("3100005"));
        } finally {
            Field f = P2PHandler.class.getDeclaredField("instance"); // the next test's cameras start as listed again
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void soundWaveScreenStartsTheSdk_whichWarnsWhenWifiIsOff() {
        ((WifiManager) RobotApplication.app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        Robolectric.buildActivity(AddAcousticActivity.class).setup();
        assertEquals(RobotApplication.app.getString(R.string.tip_err_wifi_unlink_content),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void addOrRenameScreenLetsGoOfItsReceiverWhenClosed() {
        // After destroy, no receiver for the RET_SET_INIT_PASSWORD action may remain registered.
        Robolectric.buildActivity(YseeAdd_RenameAct.class).setup().destroy();
        assertFalse(shadowOf(RobotApplication.app).hasReceiverForIntent(new Intent("com.evmerex.smartcontrol.RET_SET_INIT_PASSWORD")));
    }

    @Test
    public void refusesBadIdsPasswordsAndEmptyNames() {
        // Refused ids: empty, leading zero, ten digits and one containing a letter.
        for (String id : new String[]{"", "0310001", "1234567890", "31a0001"}) {
            assertNull(id, enterId(id));
        }
        AddContactNextActivity n = enterId("3100003");
        // A name of only a space counts as empty.
        type(n, R.id.et_name, " ");
        save(n);
        assertTrue(toasted(n, R.string.camera_name_empty));
        type(n, R.id.et_name, "Hall");
        // Refused passwords: empty, leading zero and 31 characters; each must give
        // camera_pwd_error.
        for (String pwd : new String[]{"", "0cam33", "1234567890123456789012345678901"}) {
            type(n, R.id.et_pwd, pwd);
            save(n);
            assertTrue(pwd, toasted(n, R.string.camera_pwd_error));
        }
        // None of the refusals may close the screen.
        assertFalse(n.isFinishing());
    }
}
