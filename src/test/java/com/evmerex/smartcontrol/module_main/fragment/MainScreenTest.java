/*
 * Robolectric tests of MainActivity's ContentFragment device lists, its navigation menu, and the
 * settings, language and store screens. setUp resets shared app state with
 * MainStartPathTest.freshState, starts a StubServer, signs a user in and keeps its token for
 * direct server calls, marks the app logged in and sets an active account whose three_number is
 * THREE; tearDown stops the server, runs any opened main screen through pause, stop and destroy,
 * and resets state again. Tests seed devices straight on the server with add, call open to build
 * the main screen and wait for the expected list counts, then compare the views with
 * serverDevices. Activities the screens start are only recorded, so the tests fetch them with next
 * and build them by hand when a flow continues inside one.
 */
package com.evmerex.smartcontrol.module_main.fragment;

import static com.evmerex.smartcontrol.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.SharedPrefHelper;
import com.evmerex.smartcontrol.javabean.LinkedDeviceBean;
import com.evmerex.smartcontrol.module_device.DevAdd_ClassifyAct;
import com.evmerex.smartcontrol.module_device.RenameAct;
import com.evmerex.smartcontrol.module_login.LoginAct;
import com.evmerex.smartcontrol.module_login.MainStartPathTest;
import com.evmerex.smartcontrol.module_main.MainActivity;
import com.evmerex.smartcontrol.module_main.NavigationAct;
import com.evmerex.smartcontrol.module_set.FeedBackAct;
import com.evmerex.stubserver.StubServer;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.landalia.PlayBackListActivity;
import com.landalia.activity.LocalDeviceListActivity;
import com.landalia.data.Contact;
import com.landalia.data.DataManager;
import com.landalia.entity.Account;
import com.landalia.global.AccountPersist;
import com.landalia.global.FList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** The main screen, its device list, and the settings and store screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * ROBOT and CAMERA are modelId values for add; the tests expect ROBOT devices in mSweepLv and
     * CAMERA devices in mYooseeLv. THREE links the active account to the contacts that one test
     * inserts.
     */
    private static final String ROBOT = "349133845260281", CAMERA = "1", THREE = "01000001";
    private StubServer server;
    private String token;
    /**
     * Set only by open; the tests that build NavigationAct through navigation never set them,
     * which is why tearDown checks mainCtl for null.
     */
    private MainActivity main;
    private ActivityController<MainActivity> mainCtl;

    @Before
    public void setUp() throws Exception {
        MainStartPathTest.freshState();
        server = startServer();
        token = signIn(server, "13800138002", "abc123").getString("token");
        RobotApplication.app.setLoginStatus(true);
        Account cam = new Account();
        cam.three_number = THREE;
        AccountPersist.getInstance().setActiveAccount(RobotApplication.app, cam);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        if (mainCtl != null) mainCtl.pause().stop().destroy();
        MainStartPathTest.freshState();
    }

    /**
     * Registers a device for the signed-in user directly on the server with the kept token; robots
     * are added with an empty password.
     */
    private void add(String model, String deviceId, String pw) {
        server.call("userDeviceFront/add", params("modelId", model, "deviceId", deviceId, "devicepw", pw), token);
    }

    /**
     * Reads object.page.recordList of page 1 only, so once a test lowers server.pageSize it holds
     * at most that many records.
     */
    private JSONArray serverDevices() {
        return server.call("userDeviceFront/findPage", params("pageNum", "1"), token)
                .getJSONObject("object").getJSONObject("page").getJSONArray("recordList");
    }

    /** Opens the main screen and waits for its device list. */
    private ContentFragment open(int robots, int cameras) throws Exception {
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainCtl.get();
        ContentFragment f = (ContentFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        // The placeholder must be visible exactly when both counts are zero: open(0, 0) waits for
        // it shown, open(1, 1) for it gone.
        waitFor(() -> f.mSweepLv.getCount() == robots && f.mYooseeLv.getCount() == cameras
                && f.llNoDevice.getVisibility() == (robots + cameras == 0 ? View.VISIBLE : View.GONE));
        return f;
    }

    private static Intent next(Activity a) {
        // Idles the main looper first so clicks that start activities through posted work have
        // done so before the recorded intent is taken.
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    private static View row(ListView list, int id) {
        // Looks inside the list's first child view, so it always acts on the top visible row.
        return ((ViewGroup) list.getChildAt(0)).findViewById(id);
    }

    /**
     * Depth-first: children are searched before the view itself and the first ListView found wins;
     * a view that is not a ViewGroup skips the loop and yields itself or null.
     */
    private static ListView listIn(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return v instanceof ListView ? (ListView) v : null;
    }

    private void clickMenu(int name) {
        ListView menu = (ListView) main.findViewById(R.id.lv_Navi);
        // Starts at index 1, so child 0 is never compared; every child whose text matches is
        // clicked, not just the first, and child index stands in for position, which holds while
        // the menu is unscrolled.
        for (int i = 1; i < menu.getCount(); i++) {
            View v = menu.getChildAt(i);
            if (v instanceof TextView && main.getString(name).contentEquals(((TextView) v).getText())) {
                menu.performItemClick(v, i, menu.getItemIdAtPosition(i));
            }
        }
    }

    private static ActivityController<NavigationAct> navigation(int title, Class<?> fragment) {
        // Builds NavigationAct from the title resource id and fragment class name extras alone,
        // without opening the main screen.
        Intent i = new Intent().putExtra(NavigationAct.Extra_TiTleNameID, title).putExtra(NavigationAct.Extra_FName, fragment.getName());
        return Robolectric.buildActivity(NavigationAct.class, i).setup();
    }

    @SuppressWarnings("unchecked")
    private static PullToRefreshBase.OnRefreshListener2<ScrollView> pullListener(ContentFragment f) throws Exception {
        // The private listener is read by reflection so tests can fire pull-up and pull-down
        // callbacks without a touch gesture.
        Field l = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        l.setAccessible(true);
        return (PullToRefreshBase.OnRefreshListener2<ScrollView>) l.get(f.mScrollView);
    }

    @Test
    public void mainScreenShowsTheUserUnreadBadgeBannerAndDevicesSplitInTwoLists() throws Exception {
        add(ROBOT, "RB0001", "");
        add(CAMERA, "3100001", "cam111");
        ContentFragment f = open(1, 1);
        // Opening the main screen is expected to have created this folder on external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "SweepRobot/NVRVideo").isDirectory());
        View badge = main.findViewById(R.id.iv_msgTip);
        waitFor(() -> f.rlAd.getVisibility() == View.VISIBLE && badge.getVisibility() == View.VISIBLE);
        assertEquals("13800138002", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("Sweeper S1", ((LinkedDeviceBean) f.mSweepLv.getItemAtPosition(0)).getName());
        assertEquals("Wi-Fi HD camera", ((TextView) row(f.mYooseeLv, R.id.tv_name)).getText().toString());
        assertNotNull(FList.isContact("3100001"));
        ViewPager banner = (ViewPager) f.mBanner.getChildAt(0);
        banner.getChildAt(0).performClick();
        // A banner tap must open the ad page, whose URL is built on the server's base URL.
        assertEquals(server.getBaseUrl() + "page/ad1", next(main).getStringExtra("adUrl"));
        main.findViewById(R.id.rl_ad).findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, f.rlAd.getVisibility());

        // the LAN search finds the stand-in's two unbound cameras
        waitFor(() -> f.rlDisDev.getVisibility() == View.VISIBLE);
        // The shown count must equal the number of locally found devices, excluding AP ones.
        assertEquals(String.valueOf(FList.getInstance().getLocalDevicesNoAP().size()), f.tvDisDevNum.getText().toString());
        f.rlDisDev.performClick();
        assertEquals(LocalDeviceListActivity.class.getName(), next(main).getComponent().getClassName());

        clickMenu(R.string.navi_set);
        assertEquals(SetFragment.class.getName(), next(main).getStringExtra(NavigationAct.Extra_FName));
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_edit, 0);
        assertEquals(DevAdd_ClassifyAct.class.getName(), next(main).getComponent().getClassName());

        // A fake launcher is registered so the home intent that back sends can resolve; back must
        // be consumed and open that launcher rather than close the app.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "home";
        home.activityInfo.name = "home.Launcher";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("home.Launcher", next(main).getComponent().getClassName());

        // a network change answers at once; the AP check's broadcast follows a second later
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // The broadcast is absent after the immediate idle and present after one more second,
        // proving it is sent on a delay.
        assertFalse(sent("com.evmerex.smartcontrol.NET_WORK_TYPE_CHANGE"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(sent("com.evmerex.smartcontrol.NET_WORK_TYPE_CHANGE"));

        // A session error must send the user to login and finish the main screen.
        main.sendBroadcast(new Intent("com.evmerex.smartcontrol.SESSION_ID_ERROR"));
        assertEquals(LoginAct.class.getName(), next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    private static boolean sent(String action) {
        // Scans every broadcast sent through the application context during the test.
        for (Intent i : shadowOf(RobotApplication.app).getBroadcastIntents()) if (action.equals(i.getAction())) return true;
        return false;
    }

    @Test
    public void pullUpLoadsPagesUntilTheLastAndPullDownStartsAgain() throws Exception {
        // With pages of 2 and 3 robots the first page shows 2; pulling up adds the third, and as
        // that page was short the mode drops to pull-from-start only; pulling down reloads page 1,
        // back to 2 rows with both directions enabled.
        server.pageSize = 2;
        for (int i = 1; i <= 3; i++) add(ROBOT, "RB000" + i, "");
        ContentFragment f = open(2, 0);
        assertEquals(PullToRefreshBase.Mode.BOTH, f.mScrollView.getMode());
        PullToRefreshBase.OnRefreshListener2<ScrollView> pull = pullListener(f);
        pull.onPullUpToRefresh(f.mScrollView);
        waitFor(() -> f.mSweepLv.getCount() == 3);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, f.mScrollView.getMode());
        pull.onPullDownToRefresh(f.mScrollView);
        waitFor(() -> f.mSweepLv.getCount() == 2 && f.mScrollView.getMode() == PullToRefreshBase.Mode.BOTH);
    }

    @Test
    public void aDeletedRobotDoesNotComeBackWithTheNextPageNorSkipsOne() throws Exception {
        // Four robots in pages of two: after deleting the top row, page 1 holds two of the three
        // left and pulling up must add exactly the third. A repeated id would shrink the set below
        // three and a skipped one would leave it out, so the set comparison catches both.
        server.pageSize = 2;
        Set<String> left = new HashSet<>();
        for (int i = 1; i <= 4; i++) {
            add(ROBOT, "RB000" + i, "");
            left.add("RB000" + i);
        }
        ContentFragment f = open(2, 0);
        LinkedDeviceBean deleted = (LinkedDeviceBean) f.mSweepLv.getItemAtPosition(0);
        left.remove(deleted.getDeviceId());
        row(f.mSweepLv, R.id.tv_del).performClick();
        // The count is 2 before the delete too, so the wait also needs a different object at the
        // top.
        waitFor(() -> f.mSweepLv.getCount() == 2 && f.mSweepLv.getItemAtPosition(0) != deleted);
        pullListener(f).onPullUpToRefresh(f.mScrollView);
        waitFor(() -> f.mSweepLv.getCount() == 3);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 3; i++) shown.add(((LinkedDeviceBean) f.mSweepLv.getItemAtPosition(i)).getDeviceId());
        assertEquals(left, shown);
    }

    @Test
    public void robotTapChecksItsRoomAndTheRobotIsRenamedAndDeleted() throws Exception {
        add(ROBOT, "RB0001", "");
        ContentFragment f = open(1, 0);
        // Tapping the robot must store its id as the current sweeper in shared preferences and
        // then show a NormalDialog.
        f.mSweepLv.performItemClick(null, 0, 0);
        assertEquals("RB0001", SharedPrefHelper.getInstance().getSweeperID());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);

        row(f.mSweepLv, R.id.tv_rename).performClick();
        Intent rename = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RenameAct.class.getName(), rename.getComponent().getClassName());
        RenameAct r = Robolectric.buildActivity(RenameAct.class, rename).setup().get();
        ((EditText) r.findViewById(R.id.et_name)).setText(" Kitchen ");
        tap(r.findViewById(R.id.titlebar_right));
        assertTrue(r.isFinishing());
        // The rename result is handed back to the main screen by hand, since Robolectric does not
        // deliver it.
        shadowOf(main).receiveResult(rename, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        waitFor(() -> "Kitchen".equals(serverDevices().getJSONObject(0).getString("name")));
        waitFor(() -> "Kitchen".equals(((LinkedDeviceBean) f.mSweepLv.getItemAtPosition(0)).getName()));

        // Flushes pending main-thread work from the rename before the delete tap.
        ShadowLooper.idleMainLooper();
        row(f.mSweepLv, R.id.tv_del).performClick();
        waitFor(() -> f.mSweepLv.getCount() == 0 && f.llNoDevice.getVisibility() == View.VISIBLE);
        assertTrue(serverDevices().isEmpty());
    }

    @Test
    public void deletingACameraRemovesTheContactItsRowNames() throws Exception {
        add(CAMERA, "3100001", "cam111");
        add(CAMERA, "3100003", "cam333");
        // A contact is stored for each camera under the active account's three_number, so deleting
        // one row can be checked against the contact list.
        for (String id : new String[]{"3100003", "3100001"}) {
            Contact c = new Contact();
            c.contactId = id;
            c.contactName = "Door " + id;
            c.activeUser = THREE;
            DataManager.insertContact(RobotApplication.app, c);
        }
        ContentFragment f = open(0, 2);
        row(f.mYooseeLv, R.id.tv_del).performClick();
        waitFor(() -> f.mYooseeLv.getCount() == 1);
        // The sleep gives background work time and the idle then runs what it posted to the main
        // thread, before the contacts are checked.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(FList.isContact("3100001"));
        assertEquals("Door 3100003", FList.isContact("3100003").contactName);
        assertEquals("3100003", serverDevices().getJSONObject(0).getString("deviceId"));
    }

    @Test
    public void longPressOnACameraRowOpensItsQuickActionsAndPlaybackListsItsRecordings() throws Exception {
        add(CAMERA, "3100003", "cam333");
        add(CAMERA, "3100001", "cam111");
        ContentFragment f = open(0, 2);
        // Waits until the contact for 3100001 exists and has reached contactType 7.
        waitFor(() -> FList.isContact("3100001") != null && FList.isContact("3100001").contactType == 7);
        // Finds the row for 3100001 from the server's first record, relying on rows following the
        // server's order.
        int position = "3100001".equals(serverDevices().getJSONObject(0).getString("deviceId")) ? 0 : 1;
        assertTrue(f.mYooseeLv.getChildAt(position).performLongClick());
        // The long press must show a popup whose playback entry opens PlayBackListActivity, which
        // is expected to list two recordings.
        PopupWindow bar = shadowOf(RobotApplication.app).getLatestPopupWindow();
        assertTrue(bar.isShowing());
        click(bar.getContentView(), main.getString(R.string.playback));
        Intent playback = next(main);
        assertEquals(PlayBackListActivity.class.getName(), playback.getComponent().getClassName());
        PlayBackListActivity list = Robolectric.buildActivity(PlayBackListActivity.class, playback).setup().get();
        ListView records = (ListView) list.findViewById(R.id.lv_list);
        waitFor(() -> records.getCount() == 2);
        assertEquals("disc1_20240101_080000.av", records.getItemAtPosition(0));
    }

    @Test
    public void anNvrRowIsRenamedInItsDialogAndDeleted() throws Exception {
        add("358113623439362", "100000001", "pw");
        add("358113623439362", "100000002", "pw");
        ContentFragment f = open(0, 2);
        // the first row's view, reused for the second row, acts on the second row
        Supplier<View> reused = () -> f.mYooseeLv.getAdapter().getView(1, f.mYooseeLv.getChildAt(0), f.mYooseeLv);
        // The rename through the reused view must change record 1's name and leave record 0's
        // alone.
        String second = serverDevices().getJSONObject(1).getString("deviceId");
        reused.get().findViewById(R.id.tv_rename).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("Gate");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Gate".equals(serverDevices().getJSONObject(1).getString("name")));
        assertNotEquals("Gate", serverDevices().getJSONObject(0).getString("name"));

        // without a network the delete closes its loading dialog again
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // With no active network the delete must close its loading dialog; the network is restored
        // before the real delete.
        shadowOf(cm).setActiveNetworkInfo(null);
        reused.get().findViewById(R.id.tv_del).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(cm).setActiveNetworkInfo(net);
        reused.get().findViewById(R.id.tv_del).performClick();
        waitFor(() -> f.mYooseeLv.getCount() == 1);
        assertEquals(1, serverDevices().size());
        // The remaining record must not be the second row's device, so the reused view deleted the
        // row it was bound to.
        assertNotEquals(second, serverDevices().getJSONObject(0).getString("deviceId"));
    }

    @Test
    public void settingsOpenTheirScreensClearTheCacheAndLogOut() throws Exception {
        // A 4096-byte file in the cache directory gives the shown cache size something to lose.
        File junk = new File(RobotApplication.app.getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        open(0, 0);
        clickMenu(R.string.navi_set);
        NavigationAct n = Robolectric.buildActivity(NavigationAct.class, next(main)).setup().get();
        assertEquals(n.getString(R.string.set_titlename), ((TextView) n.findViewById(R.id.titlebar_title)).getText().toString());
        n.findViewById(R.id.rl_feedback).performClick();
        assertEquals(FeedBackAct.class.getName(), next(n).getComponent().getClassName());

        TextView size = (TextView) n.findViewById(R.id.tv_cachesize);
        String before = size.getText().toString();
        n.findViewById(R.id.rl_wipecache).performClick();
        // Confirms by clicking the dialog's text for the confirm button; the file must be gone and
        // the size text changed.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), n.getString(R.string.set_dialog_cache_right));
        assertFalse(junk.exists());
        assertNotEquals(before, size.getText().toString());

        // Flushes pending work from the cache dialog before logging off.
        ShadowLooper.idleMainLooper();
        n.findViewById(R.id.btn_logoff).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), n.getString(R.string.set_dialog_quit_right));
        waitFor(n::isFinishing);
        assertEquals(LoginAct.class.getName(), next(n).getComponent().getClassName());
        assertFalse(RobotApplication.app.isLogin());
        assertTrue(main.isFinishing());
        // The old token must now be refused with SESSION_ERROR, proving logout ended the server
        // session.
        assertEquals(StubServer.SESSION_ERROR, server.call("userFront/detail", params(), token).getIntValue("errorCode"));
    }

    @Test
    public void languagePickSwitchesTheServerAndTheAppTextsByTheKeysLanguage() throws Exception {
        ActivityController<NavigationAct> n = navigation(R.string.set_titlename, SetFragment.class);
        // List position 0 picks Chinese and 1 English: the server stores the user's language as
        // zh_CN and the title switches to the matching text.
        pickLanguage(n.get(), 0, "zh");
        assertEquals("zh_CN", server.call("userFront/detail", params(), token).getJSONObject("object").getString("language"));
        assertEquals("设置", ((TextView) n.get().findViewById(R.id.titlebar_title)).getText().toString());
        pickLanguage(n.get(), 1, "en");
        assertEquals("Settings", ((TextView) n.get().findViewById(R.id.titlebar_title)).getText().toString());
    }

    private static void pickLanguage(NavigationAct n, int position, String language) throws Exception {
        // Idles first, opens the language list dialog, finds its ListView with listIn, clicks the
        // row, waits for the stored language key, and idles again so the screen has redrawn its
        // texts.
        ShadowLooper.idleMainLooper();
        n.findViewById(R.id.rl_launch).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NormalListDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView list = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.performItemClick(list.getChildAt(position), position, position);
        waitFor(() -> language.equals(SharedPrefHelper.getInstance().getLanguage()));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void storeLoadsTheFirstLinkTheServerGives() throws Exception {
        NavigationAct n = navigation(R.string.store_titlename, StoreFragment.class).get();
        WebView web = (WebView) n.findViewById(R.id.webview);
        // The store WebView must load the server's page/store URL.
        waitFor(() -> (server.getBaseUrl() + "page/store").equals(shadowOf(web).getLastLoadedUrl()));
    }
}
