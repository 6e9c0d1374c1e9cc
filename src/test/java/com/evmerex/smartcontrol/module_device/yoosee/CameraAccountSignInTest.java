/*
 * Each test starts the stub server and signs in one fixed user; camAccount then reads that user's
 * camera account record from the server with the user's token. login() replaces the active account
 * with a new Account, logs in through LoginAct, and waits until the active account's three_number
 * is no longer "0517401". It then checks that the main screen opened and returns the number. The
 * refusal test runs LoginTask directly with the camera account's email.
 */
package com.evmerex.smartcontrol.module_device.yoosee;

import static com.evmerex.smartcontrol.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.module_login.LoginAct;
import com.evmerex.smartcontrol.module_main.MainActivity;
import com.evmerex.stubserver.StubServer;
import com.landalia.entity.Account;
import com.landalia.global.AccountPersist;
import com.p2p.core.network.NetManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The camera-cloud account behind the app's login: registered on the first login, signed in on every one. */
@RunWith(RobolectricTestRunner.class)
public class CameraAccountSignInTest {
    private StubServer server;
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        user = signIn(server, "13900000078", "abc123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the "object" part of the getExternalAccount reply for the signed-in user's id.
     */
    private JSONObject camAccount() {
        return server.call("externalUserFront/getExternalAccount", params("userId", user.getString("id")),
                user.getString("token")).getJSONObject("object");
    }

    /** Logs in on LoginAct and waits for the camera account to open the main screen; returns its number. */
    private String login() throws Exception {
        // A new Account is set first, so the wait below reads the account that this login
        // produces.
        AccountPersist.getInstance().setActiveAccount(RobotApplication.app, new Account());
        LoginAct a = Robolectric.setupActivity(LoginAct.class);
        ((EditText) a.findViewById(R.id.et_phone)).setText("13900000078");
        ((EditText) a.findViewById(R.id.et_psw)).setText("abc123");
        a.findViewById(R.id.btn_login).performClick();
        // Login runs asynchronously, so the test polls the persisted account until three_number
        // changes.
        waitFor(() -> !"0517401".equals(AccountPersist.getInstance().getActiveAccountInfo(a).three_number));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        return AccountPersist.getInstance().getActiveAccountInfo(a).three_number;
    }

    @Test
    public void aLaterLoginSignsStraightInToTheSameCameraAccount() throws Exception {
        // the first login (registration) is MainStartPathTest's; the second signs straight in to the same account
        assertEquals(login(), login());
    }

    @Test
    public void aWrongOrUnknownCameraAccountIsRefused() throws Exception {
        LoginAct a = Robolectric.setupActivity(LoginAct.class);
        String email = camAccount().getString("email");
        // Before any registration with this email, login is refused with the account_no_exist
        // toast. After registering with password right1, logging in with wrong1 gives
        // password_error, and neither attempt leaves an active account.
        new LoginTask(a, email, "whatever").execute();
        waitFor(() -> a.getString(R.string.account_no_exist).equals(ShadowToast.getTextOfLatestToast()));
        NetManager.getInstance(a).register("1", email, "", "", "right1", "right1", "", "1");
        new LoginTask(a, email, "wrong1").execute();
        waitFor(() -> a.getString(R.string.password_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AccountPersist.getInstance().getActiveAccountInfo(a));
    }
}
