/*
 * Covers the launcher WelcomAct, its permission gate and routing, the GuideAct first-run guide,
 * and LoginAct's validation and sign-in against the stub server. freshState clears static
 * singletons before and after each test, and setUp grants the five permissions unless a test
 * denies them. next() idles the main looper and returns the class of the next started screen that
 * names a component. launch() opens the launcher, taps skip and returns that screen.
 */
package com.evmerex.smartcontrol.module_login;

import static com.evmerex.smartcontrol.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.SharedPrefHelper;
import com.evmerex.smartcontrol.framework.view.banner.SimpleGuideBanner;
import com.evmerex.smartcontrol.module_main.MainActivity;
import com.evmerex.stubserver.StubServer;
import com.landalia.global.AccountPersist;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** The launcher's permission gate and routing, the first-run guide and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MainStartPathTest {
    /**
     * Granted in setUp; the first test denies all five so that skip has to ask.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private StubServer server;

    /**
     * Static state outlives each test's application: the preferences singleton, ButterKnife's click
     * debounce (left off when a test ends between a click and its re-enable) and EventBus's subscribers.
     */
    public static void freshState() throws Exception {
        set(SharedPrefHelper.class, "sharedPrefHelper", null, null);
        set(RobotApplication.class, "sharedPrefHelper", RobotApplication.app, SharedPrefHelper.getInstance());
        set(DebouncingOnClickListener.class, "enabled", null, true);
        set(EventBus.class, "defaultInstance", null, null);
    }

    /**
     * Writes a declared field by reflection; passing null as target sets a static field.
     */
    private static void set(Class<?> c, String name, Object target, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Before
    public void setUp() throws Exception {
        // Runs before the server starts and permissions are granted, so the test begins with a new
        // preferences instance.
        freshState();
        server = startServer();
        shadowOf(RobotApplication.app).grantPermissions(PERMS);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Runs again after the test, so the next test does not inherit this one's static state.
        freshState();
    }

    /**
     * Idles so starts posted to the looper have happened, skips queued intents whose component is
     * null, and returns the first class name found, or null once the queue is empty.
     */
    private static String next(Activity a) {
        ShadowLooper.idleMainLooper();
        Intent i;
        do {
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Opens the launcher and taps skip; the screen it opens. */
    private static String launch() {
        WelcomAct a = Robolectric.setupActivity(WelcomAct.class);
        a.ivSkip.performClick();
        return next(a);
    }

    @Test
    public void firstLaunchPassesThePermissionGateToTheGuideWhoseButtonOpensLogin() {
        // With permissions denied, skip starts nothing and requests them instead; granting and
        // replying with new int[5], all 0 (PERMISSION_GRANTED), then leads to GuideAct.
        shadowOf(RobotApplication.app).denyPermissions(PERMS);
        WelcomAct w = Robolectric.setupActivity(WelcomAct.class);
        w.ivSkip.performClick();
        assertNull(next(w));
        ShadowActivity.PermissionsRequest asked = shadowOf(w).getLastRequestedPermission();
        shadowOf(RobotApplication.app).grantPermissions(asked.requestedPermissions);
        w.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[PERMS.length]);
        assertEquals(GuideAct.class.getName(), next(w));

        GuideAct g = Robolectric.setupActivity(GuideAct.class);
        ViewPager pager = (ViewPager) ((SimpleGuideBanner) g.findViewById(R.id.sgb)).getChildAt(0);
        // Jumps to the guide's last page without animation, then taps the view showing the
        // guide_jump text.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        click(pager, g.getString(R.string.guide_jump));
        assertEquals(LoginAct.class.getName(), next(g));
        // Leaving the guide clears the first-login flag, so a fresh launch goes straight to login.
        assertFalse(SharedPrefHelper.getInstance().getFirstLogin());
        assertEquals(LoginAct.class.getName(), launch());
    }

    @Test
    public void laterLaunchesRouteByLoginStateAndSkipCancelsTheTimer() throws Exception {
        SharedPrefHelper.getInstance().setFirstlogin(false);
        WelcomAct a = Robolectric.setupActivity(WelcomAct.class);
        a.ivSkip.performClick();
        assertEquals(LoginAct.class.getName(), next(a));
        // A second launcher is set up and destroyed without skip; after 3.3 s, neither the skipped
        // launcher nor the destroyed one may have started another screen.
        ActivityController<WelcomAct> left = Robolectric.buildActivity(WelcomAct.class).setup();
        left.pause().stop().destroy();
        Thread.sleep(3300);
        assertNull(next(a));
        assertNull(next(left.get()));
        // Once logged in, the launcher routes to MainActivity.
        RobotApplication.app.setLoginStatus(true);
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void loginFormRefusesEmptyOrMalformedInput() {
        LoginAct a = Robolectric.setupActivity(LoginAct.class);
        // Each step is a phone, a password and the resource name of the expected alert: an empty
        // phone, a 10-digit phone, a valid phone with an empty password, then a two-character
        // password.
        String[][] steps = {{"", "", "tip_no_phone"}, {"1380013800", "", "tip_error_phone"},
                {"13800138000", "", "tip_no_psw"}, {"13800138000", "ab", "tip_error_psw"}};
        for (String[] s : steps) {
            a.etPhone.setText(s[0]);
            a.etPsw.setText(s[1]);
            a.btnLogin.performClick();
            ShadowLooper.idleMainLooper();
            // The resource name is resolved to its id at run time and also serves as the assertion
            // message.
            int msg = a.getResources().getIdentifier(s[2], "string", a.getPackageName());
            assertEquals(s[2], a.getString(msg), alertMessage());
        }
    }

    @Test
    public void registeredUserSignsInToTheCameraAccountAndTheMainScreen() throws Exception {
        // The user is created and signed in on the server, then logged out locally; the login
        // screen comes prefilled with that phone.
        String id = signIn(server, "13800138001", "abc123").getString("id");
        RobotApplication.app.logout();
        LoginAct a = Robolectric.setupActivity(LoginAct.class);
        assertEquals("13800138001", a.etPhone.getText().toString());
        ((EditText) a.findViewById(R.id.et_psw)).setText("abc123");
        a.btnLogin.performClick();
        // Sign-in is asynchronous, so the test waits until a start is queued before reading it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(a));
        assertTrue(RobotApplication.app.isLogin());
        assertEquals(id, RobotApplication.app.getUserInfo().getId());
        // The active camera account must have a real number, and the server must report status "3"
        // for the user's external account.
        assertNotEquals("0517401", AccountPersist.getInstance().getActiveAccountInfo(a).three_number);
        assertEquals("3", server.call("externalUserFront/getExternalAccount", params("userId", id),
                RobotApplication.app.getUserInfo().getToken()).getJSONObject("object").getString("status"));
    }
}
