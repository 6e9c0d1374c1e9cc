/*
 * Robolectric tests that drive the registration, terms and forgotten-password screens through
 * their views against a StubServer that setUp starts and tearDown stops for each test. Each test
 * types into fields by id, taps with AppTestSupport's tap, and polls with waitFor until the
 * server's asynchronous answer shows up as a toast, a finishing activity or a started intent.
 * sendCode is the shared first step: it sends the SMS request from whichever screen is passed and
 * returns the code the server recorded for that number. Results are then confirmed on the server
 * itself through canSignIn, so a passing screen flow also proves the account or password really
 * changed.
 */
package com.evmerex.smartcontrol.module_login;

import static com.evmerex.smartcontrol.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.evmerex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Register, the terms page and the forgotten password, from their screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndForgotPasswordTest {
    /**
     * Assigned in setUp before every test and stopped in tearDown, so accounts made by one test
     * are not meant to carry into the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the text directly without key events, so only the final text reaches the screen's
     * checks; typing "" clears a field.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sends the code from a screen and waits for the countdown to start. */
    private String sendCode(Activity a, String phone) throws InterruptedException {
        type(a, R.id.et_phone, phone);
        TextView send = (TextView) a.findViewById(R.id.tv_send_code);
        tap(send);
        waitFor(() -> !send.isEnabled());
        return server.lastSmsCode(phone);
    }

    @Test
    public void registersWithTheSmsCodeAfterACountdown() throws Exception {
        RegistAct a = Robolectric.setupActivity(RegistAct.class);
        String code = sendCode(a, "13900000001");
        assertEquals(a.getString(R.string.tip_success_authcode), toast());
        // Right after the request the countdown reads 59 seconds remaining.
        assertEquals("59 s", a.tvSendCode.getText().toString());
        // Advancing the main looper by 60 seconds runs the whole countdown, after which the view
        // must show the resend text and accept taps again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(a.getString(R.string.regist_verifycode_again), a.tvSendCode.getText().toString());
        assertTrue(a.tvSendCode.isEnabled());

        // No second request was made, so the code read before the countdown is still the one the
        // server expects.
        type(a, R.id.et_code, code);
        type(a, R.id.et_setpsw, "abc123");
        ((CheckBox) a.findViewById(R.id.cb_protocol)).setChecked(true);
        tap(a.findViewById(R.id.btn_next));
        // The activity finishing is the success signal; the toast and a real sign-in with the
        // chosen password then confirm it.
        waitFor(a::isFinishing);
        assertEquals(a.getString(R.string.tip_succ_regist), toast());
        assertTrue(canSignIn(server, "13900000001", "abc123"));

        // The terms link's intent is only recorded, not launched, so the test builds
        // RegistProtocolAct from it; the asset is opened separately because the WebView shadow
        // only records the URL it was given.
        tap(a.findViewById(R.id.tv_protocol));
        Intent terms = shadowOf(a).getNextStartedActivity();
        RegistProtocolAct p = Robolectric.buildActivity(RegistProtocolAct.class, terms).setup().get();
        assertEquals("file:///android_asset/regist_protocol.htm",
                shadowOf((WebView) p.findViewById(R.id.webview)).getLastLoadedUrl());
        assertNotNull(p.getAssets().open("regist_protocol.htm"));
    }

    @Test
    public void usedNumberAndWrongCodeAreRefused() throws Exception {
        // The number gets an account first, so the later send-code request for it must be refused
        // with a toast while the send view stays enabled.
        signIn(server, "13900000002", "abc123");
        RegistAct a = Robolectric.setupActivity(RegistAct.class);
        type(a, R.id.et_phone, "13900000002");
        tap(a.tvSendCode);
        waitFor(() -> "This phone number is already registered".equals(toast()));
        assertTrue(a.tvSendCode.isEnabled());

        String code = sendCode(a, "13900000003");
        // Types whichever of "000000" and "000001" differs from the issued code, so the entry is
        // wrong whatever the server generated; for example an issued "000000" gets "000001".
        type(a, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        type(a, R.id.et_setpsw, "abc123");
        ((CheckBox) a.findViewById(R.id.cb_protocol)).setChecked(true);
        tap(a.findViewById(R.id.btn_next));
        waitFor(() -> "The verification code is wrong".equals(toast()));
        assertFalse(a.isFinishing());
        // The refused registration must leave no account behind for that number.
        assertFalse(canSignIn(server, "13900000003", "abc123"));
    }

    @Test
    public void registerFormIsCheckedInOrder() {
        RegistAct a = Robolectric.setupActivity(RegistAct.class);
        // Each row holds phone, code, password and the name of the expected alert's string; every
        // row fixes one more field, so each alert shows the checks before it passed, e.g. the
        // seven-digit "1390000" gives tip_error_phone and "ab" gives tip_error_psw. The checkbox
        // is never ticked, which is what makes the last, otherwise valid row end at
        // tip_no_protocol.
        String[][] steps = {{"", "", "", "tip_no_phone"}, {"1390000", "", "", "tip_error_phone"},
                {"13900000004", "", "", "tip_no_authcode"}, {"13900000004", "123456", "", "tip_no_psw"},
                {"13900000004", "123456", "ab", "tip_error_psw"}, {"13900000004", "123456", "abc123", "tip_no_protocol"}};
        for (String[] s : steps) {
            type(a, R.id.et_phone, s[0]);
            type(a, R.id.et_code, s[1]);
            type(a, R.id.et_setpsw, s[2]);
            tap(a.findViewById(R.id.btn_next));
            // The string is looked up by name at run time, and that name is also the assertion
            // message, so a failing row identifies itself.
            int msg = a.getResources().getIdentifier(s[3], "string", a.getPackageName());
            assertEquals(s[3], a.getString(msg), alertMessage());
        }
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheSmsCode() throws Exception {
        // Only 13900000005 has an account here; the unregistered 13900000006 is tried first and
        // must be refused before the real number gets its code.
        signIn(server, "13900000005", "old123");
        ForgetPswStep1Act s1 = Robolectric.setupActivity(ForgetPswStep1Act.class);
        type(s1, R.id.et_phone, "13900000006");
        tap(s1.tvSendCode);
        waitFor(() -> "This phone number is not registered".equals(toast()));
        String code = sendCode(s1, "13900000005");
        type(s1, R.id.et_code, code);
        tap(s1.findViewById(R.id.btn_next));
        // Step one starts step two for a result; the test takes that intent and builds step two
        // itself.
        waitFor(() -> shadowOf(s1).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(s1).getNextStartedActivityForResult().intent;

        ForgetPswStep2Act s2 = Robolectric.buildActivity(ForgetPswStep2Act.class, next).setup().get();
        type(s2, R.id.et_psw, "new123");
        // A mismatched repeat must stop with the differ alert before anything is sent.
        type(s2, R.id.et_repsw, "new124");
        tap(s2.findViewById(R.id.btn_over));
        assertEquals(s2.getString(R.string.tip_error_psw_differ), alertMessage());
        type(s2, R.id.et_repsw, "new123");
        tap(s2.findViewById(R.id.btn_over));
        waitFor(s2::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(s2).getResultCode());
        // Robolectric does not hand results between activities, so step two's RESULT_OK is given
        // to step one by hand, which must then finish.
        shadowOf(s1).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(s1.isFinishing());
        assertTrue(canSignIn(server, "13900000005", "new123"));
        // The old password must stop working once the new one is set.
        assertFalse(canSignIn(server, "13900000005", "old123"));
    }
}
