// Stand-in for the phone: starts the server stand-in, opens the app at its launcher under Robolectric, prints and draws each screen.
package com.evmerex.smartcontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.stubserver.StubServer;
import com.sinovoice.hcicloudsdk.common.utils.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneStandIn {
    private static final String PHONE = "13800138000", PSW = "abc123";
    private final File dir = new File("target/screens");
    private int shots;
    private Dialog lastDialog;

    @Test
    public void run() throws Exception {
        StubServer server = new StubServer().start(0);
        try {
            RobotApplication app = RobotApplication.app;
            app.getAppInfo().serverUrl = server.getBaseUrl();
            register(server);
            dir.mkdirs();
            System.out.println("phone: the app runs against " + server.getBaseUrl() + ", pictures go to " + dir.getAbsolutePath());

            // the launcher, as the home screen starts it; the person allows what the permission gate asks
            Activity a = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            if (asked != null) {
                shadowOf((Application) app).grantPermissions(asked.requestedPermissions);
                int[] grants = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
                a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, grants);
            }
            show(a);
            a = next(8000);

            // the first-run guide: page to the end, tap the button
            ViewPager pager = find(a.getWindow().getDecorView(), ViewPager.class);
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i, false);
                show(a);
            }
            clickText(a.getWindow().getDecorView(), a.getString(R.string.guide_jump));
            a = next(3000);

            // the login form: a malformed number is refused, then the registered user signs in
            show(a);
            type(a, R.id.et_phone, "12345");
            type(a, R.id.et_psw, PSW);
            a.findViewById(R.id.btn_login).performClick();
            show(a);
            lastDialog.dismiss();
            type(a, R.id.et_phone, PHONE);
            a.findViewById(R.id.btn_login).performClick();
            Activity main = next(20000);
            settle(1500);
            show(main);

            // the drawer, then Settings and Store from the side menu
            ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
            show(main);
            ListView menu = (ListView) main.findViewById(R.id.lv_Navi);
            for (String item : new String[]{main.getString(R.string.navi_store), main.getString(R.string.navi_set)}) {
                int pos = position(menu, item);
                menu.performItemClick(menu.getChildAt(pos), pos, menu.getItemIdAtPosition(pos));
                a = next(3000);
                settle(1000);
                show(a);
            }
            // log out from the settings screen
            a.findViewById(R.id.btn_logoff).performClick();
            show(a);
            clickText(lastDialog.getWindow().getDecorView(), a.getString(R.string.set_dialog_quit_right));
            show(next(5000));
        } finally {
            server.stop();
        }
    }

    /** A user with a robot and a camera, registered as the app's register screen would. */
    private void register(StubServer server) {
        Map<String, String> p = new HashMap<>();
        p.put("telephone", PHONE);
        p.put("smsTemplateCode", "SMS_3095473");
        server.call("mobileCodeFront/sendCode", p, null);
        p.put("password", Md5Util.MD5(PSW));
        p.put("mobileCode", server.lastSmsCode(PHONE));
        server.call("userFront/register", p, null);
        String token = server.call("auth/login", p, null).getJSONObject("object").getString("token");
        String[][] devices = {{"349133845260281", "RB0001", ""}, {"1", "3100001", "cam111"}};
        for (String[] d : devices) {
            Map<String, String> q = new HashMap<>();
            q.put("modelId", d[0]);
            q.put("deviceId", d[1]);
            q.put("devicepw", d[2]);
            server.call("userDeviceFront/add", q, token);
        }
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(300);
        return a;
    }

    /** Waits (in real time, as timers and the network run) for the app to start its next screen. */
    private Activity next(long ms) throws Exception {
        Application app = RobotApplication.app;
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null) {
                return open(i);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no screen opened within " + ms + " ms");
    }

    private void settle(long ms) throws InterruptedException {
        for (long t = 0; t <= ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Prints the screen's class and visible texts (and those of a dialog over it) and writes its picture. */
    private void show(Activity a) throws Exception {
        settle(100);
        print(a.getClass().getName(), a.getWindow().getDecorView());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d != lastDialog && d.isShowing()) {
            lastDialog = d;
            print(a.getClass().getName() + " / dialog", d.getWindow().getDecorView());
        }
    }

    private void print(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("phone: screen " + name + " " + texts);
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        String file = String.format("%02d-%s.png", ++shots, name.substring(name.lastIndexOf('.') + 1).replace(" / ", "-"));
        try (FileOutputStream out = new FileOutputStream(new File(dir, file))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void collect(View v, List<String> texts) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence s = tv.getText().length() == 0 && tv instanceof EditText ? "[" + tv.getHint() + "]" : tv.getText();
            if (s != null && s.length() > 0) {
                texts.add(s.toString());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    private <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean clickText(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int position(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && text.contentEquals(((TextView) row).getText())) {
                return i;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
