package com.evmerex.smartcontrol;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.stubserver.StubServer;
import com.sinovoice.hcicloudsdk.common.utils.Md5Util;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The tests' common part: the server stand-in on a free port, a signed-in user, waiting for requests. */
public class AppTestSupport {

    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer().start(0);
        RobotApplication.app.getAppInfo().serverUrl = server.getBaseUrl();
        return server;
    }

    public static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    /** Asks the server to sign the phone in with the typed password; true if it accepts. */
    public static boolean canSignIn(StubServer server, String phone, String psw) {
        return server.call("auth/login", params("telephone", phone, "password", Md5Util.MD5(psw)), null)
                .getBooleanValue("result");
    }

    /** Registers the phone on the server and keeps the signed-in user as LoginAct does. */
    public static JSONObject signIn(StubServer server, String phone, String psw) {
        server.call("mobileCodeFront/sendCode", params("telephone", phone, "smsTemplateCode", "SMS_3095473"), null);
        server.call("userFront/register", params("telephone", phone, "password", Md5Util.MD5(psw),
                "mobileCode", server.lastSmsCode(phone)), null);
        JSONObject user = server.call("auth/login", params("telephone", phone, "password", Md5Util.MD5(psw)), null)
                .getJSONObject("object");
        RobotApplication.app.setUserInfo(user.toJSONString());
        RobotApplication.app.setLoginStatus(true);
        return user;
    }

    /** Runs the main looper while requests come back, until done holds (at most 10 s). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The message of the last alert shown, "" if none is showing. */
    public static String alertMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Picks the row at position of the list in the last dialog (an action sheet). */
    public static void pickItem(int position) {
        View list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        ((ListView) list).performItemClick(null, position, position);
    }

    /** Clicks v and runs the main looper, which lets ButterKnife take the next click. */
    public static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view under root whose text is t. */
    public static void click(View root, String t) {
        View v = find(root, f -> f instanceof TextView && t.contentEquals(((TextView) f).getText()));
        assertTrue("no " + t, v != null);
        tap(v);
    }

    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        return null;
    }
}
