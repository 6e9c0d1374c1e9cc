/*
 * Drives the personal-info, avatar, account-security, password and email screens under Robolectric
 * against a StubServer that setUp starts fresh and signs a user into, and tearDown stops. Each
 * test acts on real activities by tapping views, then reads the stored user back from the server
 * through detail(), so a check covers both the screen and what the server received. Robolectric
 * does not carry one activity into the next, so screen-to-screen flows pull the started intent
 * from the shadow activity, build the next activity from it, and hand its result back with
 * receiveResult. Network-driven changes are awaited with waitFor before asserting.
 */
package com.evmerex.smartcontrol.module_mine;

import static com.evmerex.smartcontrol.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.MaterialDialog;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.javabean.EventChangeAvatar;
import com.evmerex.smartcontrol.module_device.RenameAct;
import com.evmerex.smartcontrol.module_login.LoginAct;
import com.evmerex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;

/** Personal info, avatar, account security, password and email screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    /**
     * Created per test in setUp, so no test sees another's users or uploads.
     */
    private StubServer server;
    /**
     * The sign-in reply; its id and token authorise every direct server call and detail().
     */
    private JSONObject user;

    /**
     * The password test relies on "abc123" being this account's starting password.
     */
    @Before
    public void setUp() throws Exception {
        server = startServer();
        user = signIn(server, "13900000020", "abc123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fetches userFront/detail with the user's token and returns its "object" payload, which is
     * what the server stored rather than what a screen shows.
     */
    private JSONObject detail() {
        return server.call("userFront/detail", params("id", user.getString("id")), user.getString("token"))
                .getJSONObject("object");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Nickname, sex "2" and email are seeded on the server so the screen must load them. Sex "2"
     * shows as woman. After a rename to Bob and a pick of man, the saved record reads nickName Bob
     * and sex "1", and the email, which this screen never edits, is unchanged.
     */
    @Test
    public void personalInfoShowsAndSavesNicknameAndSex() throws Exception {
        server.call("userFront/update", params("nickName", "Ann", "sex", "2", "email", "ann@mail.test"), user.getString("token"));
        PersonalInfoAct a = Robolectric.setupActivity(PersonalInfoAct.class);
        // The screen fills its fields from the server reply, so the test waits on the phone text
        // before it checks name and sex.
        waitFor(() -> "13900000020".equals(text(a, R.id.tv_phone)));
        assertEquals("Ann", text(a, R.id.tv_name));
        assertEquals(a.getString(R.string.baseinfo_sex_woman), text(a, R.id.tv_sex));

        tap(a.findViewById(R.id.rl_name));
        // Taking the recorded start consumes it; the intent is reused below both to build
        // RenameAct and to route its result back.
        Intent rename = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RenameAct.class.getName(), rename.getComponent().getClassName());
        assertTrue(rename.getBooleanExtra("ren_nickname", false));
        RenameAct r = Robolectric.buildActivity(RenameAct.class, rename).setup().get();
        // Saving with the name still empty must show the hint toast and leave RenameAct open.
        tap(r.findViewById(R.id.titlebar_right));
        assertEquals(r.getString(R.string.device_ren_hint2), ShadowToast.getTextOfLatestToast());
        assertFalse(r.isFinishing());
        ((EditText) r.findViewById(R.id.et_name)).setText("Bob");
        tap(r.findViewById(R.id.titlebar_right));
        // Without this hand-off PersonalInfoAct never learns the new name and would save the old
        // one.
        shadowOf(a).receiveResult(rename, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        tap(a.findViewById(R.id.rl_sex));
        // Item 0 of the sex list is man; the label updates at once, before any save.
        pickItem(0);
        assertEquals(a.getString(R.string.baseinfo_sex_man), text(a, R.id.tv_sex));
        tap(a.findViewById(R.id.titlebar_right));
        // The screen finishes only after the server accepts the save, hence the wait.
        waitFor(a::isFinishing);
        assertEquals(a.getString(R.string.tip_succ_save), ShadowToast.getTextOfLatestToast());
        assertEquals("Bob", detail().getString("nickName"));
        assertEquals("1", detail().getString("sex"));
        assertEquals("ann@mail.test", detail().getString("email"));
    }

    @Test
    public void emailScreenShowsTheStoredEmailAndSavesANewOne() throws Exception {
        server.call("userFront/update", params("email", "ann@mail.test"), user.getString("token"));
        EmailChangeAct e = Robolectric.setupActivity(EmailChangeAct.class);
        EditText email = (EditText) e.findViewById(R.id.et_email);
        waitFor(() -> "ann@mail.test".equals(email.getText().toString()));
        email.setText("bob@mail.test");
        tap(e.findViewById(R.id.titlebar_right));
        waitFor(e::isFinishing);
        assertEquals(e.getString(R.string.tip_succ_save), ShadowToast.getTextOfLatestToast());
        assertEquals("bob@mail.test", detail().getString("email"));
    }

    /**
     * Counts EventChangeAvatar posts on the default EventBus; the avatar test registers one
     * instance and waits until the count reaches 1.
     */
    public static class AvatarEvents {
        int count;

        @Subscribe
        public void on(EventChangeAvatar e) {
            count++;
        }
    }

    /**
     * Album path: the chooser's item 1 must start ACTION_PICK. The picked content URI must go
     * unchanged into the crop request, and the cropped file named by its EXTRA_OUTPUT must be the
     * one uploaded.
     */
    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AvatarEvents events = new AvatarEvents();
        EventBus.getDefault().register(events);
        PersonalInfoAct a = Robolectric.setupActivity(PersonalInfoAct.class);
        tap(a.findViewById(R.id.civ_avatar));
        pickItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A picker result carrying only a content URI is enough for the screen to go on to
        // cropping.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("content://media/external/images/media/7", crop.getDataString());
        // The test writes a 30x30 JPEG to the path the screen passed as EXTRA_OUTPUT, taking the
        // crop app's place, so the upload reads this file.
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream o = new FileOutputStream(out)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The result intent is empty because the screen reads the crop from the output file, not
        // from the reply.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> events.count == 1);
        // Unregistered here so that later posts of the event do not reach this counter.
        EventBus.getDefault().unregister(events);
        assertEquals("Avatar uploaded", ShadowToast.getTextOfLatestToast());
        String headUrl = detail().getString("headUrl");
        // headUrl must lie under the server's upload path, and downloading it must return the
        // exact bytes written to the crop file.
        assertTrue(headUrl, headUrl.startsWith(server.getBaseUrl() + "upload/"));
        try (java.io.InputStream in = new URL(headUrl).openStream()) {
            assertArrayEquals(Files.readAllBytes(out.toPath()), in.readAllBytes());
        }
    }

    /**
     * bitmapUtils is cleared and the private initXutils_Bitmap is called by reflection to rebuild
     * the loader. loadHeadUrl must then put a drawable on the view before it returns, with no
     * waiting.
     */
    @Test
    public void avatarLoadsRightAfterTheImageLoaderIsSetUp() throws Exception {
        RobotApplication app = (RobotApplication) RuntimeEnvironment.getApplication();
        app.bitmapUtils = null;
        ImageView avatar = new ImageView(app);
        Method init = RobotApplication.class.getDeclaredMethod("initXutils_Bitmap");
        init.setAccessible(true);
        init.invoke(app);
        app.loadHeadUrl(avatar, server.getBaseUrl() + "upload/none.jpg");
        assertNotNull(avatar.getDrawable());
    }

    @Test
    public void accountSecurityOpensPasswordAndEmailScreens() {
        AccSecurityAct a = Robolectric.setupActivity(AccSecurityAct.class);
        tap(a.findViewById(R.id.rl_change_psw));
        assertEquals(PswChangeAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.findViewById(R.id.rl_email));
        // The email screen is built from the intent AccSecurityAct started; its cancel button must
        // finish it straight away.
        EmailChangeAct e = Robolectric.buildActivity(EmailChangeAct.class, shadowOf(a).getNextStartedActivity())
                .setup().get();
        tap(e.findViewById(R.id.iv_cancel));
        assertTrue(e.isFinishing());
    }

    /**
     * Each row holds old, new and repeated password plus a string resource name. The name is
     * resolved with getIdentifier for the expected alert text and also serves as the assertion's
     * failure message. The checks run in order: missing old, missing new, a repeat that differs,
     * and a three-character new password.
     */
    @Test
    public void passwordChangeIsCheckedThenTheOldPasswordStopsWorking() throws Exception {
        PswChangeAct a = Robolectric.setupActivity(PswChangeAct.class);
        String[][] steps = {{"", "", "", "tip_no_oldpsw"}, {"abc123", "", "", "tip_no_newpsw"},
                {"abc123", "new123", "new124", "tip_err_newpsw_differ"}, {"abc123", "new", "new", "tip_error_psw"}};
        for (String[] s : steps) {
            type(a, R.id.et_oldpsw, s[0]);
            type(a, R.id.et_newpsw, s[1]);
            type(a, R.id.et_newpsw_again, s[2]);
            tap(a.findViewById(R.id.titlebar_right));
            assertEquals(s[3], a.getString(a.getResources().getIdentifier(s[3], "string", a.getPackageName())),
                    alertMessage());
        }
        // The local checks pass here, so the request reaches the server, which rejects the wrong
        // old password with a toast.
        type(a, R.id.et_oldpsw, "abc124");
        type(a, R.id.et_newpsw, "new123");
        type(a, R.id.et_newpsw_again, "new123");
        tap(a.findViewById(R.id.titlebar_right));
        waitFor(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // Only the old password is retyped; both new-password fields still hold new123.
        type(a, R.id.et_oldpsw, "abc123");
        tap(a.findViewById(R.id.titlebar_right));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // Pressing the dialog's middle button finishes the screen, opens LoginAct and signs the
        // app out.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.account_dailog_middle));
        assertTrue(a.isFinishing());
        assertEquals(LoginAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(RobotApplication.app.isLogin());
        // Both sign-in attempts go to the server, proving the change was stored there and not only
        // in the app.
        assertFalse(canSignIn(server, "13900000020", "abc123"));
        assertTrue(canSignIn(server, "13900000020", "new123"));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
