/*
 * Drives the NVR screens AddNVR, NVRActivity, PlayBack and LookResources against a stub server
 * whose vendor URL becomes the app's NVR API URL before each test. Helpers fill and submit the add
 * form, store NVR settings through SPUtils, write one-byte files under SweepRobot on external
 * storage, and count this process's open descriptors for a file. During the add test, the test
 * object itself subscribes to EventBus, so add-result events are counted in added. The static
 * connection flag is cleared in setUp, so a connection left from another test cannot satisfy a
 * wait.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import static com.evmerex.smartcontrol.AppTestSupport.params;
import static com.evmerex.smartcontrol.AppTestSupport.signIn;
import static com.evmerex.smartcontrol.AppTestSupport.startServer;
import static com.evmerex.smartcontrol.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvafen.video.GLVideoDisplay;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.SharedPrefHelper;
import com.evmerex.smartcontrol.javabean.EventYSeeAddResult;
import com.evmerex.smartcontrol.module_main.MainActivity;
import com.evmerex.stubserver.StubServer;
import com.landalia.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NvrScreensTest {
    private StubServer server;
    /**
     * Folder on external storage that holds the NVRImage and NVRVideo subfolders the screens save
     * into and that saved() fills.
     */
    private final File root = new File(Environment.getExternalStorageDirectory(), "SweepRobot");
    /**
     * Counts EventYSeeAddResult events received while this object is registered with EventBus.
     */
    public int added;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        RobotApplication.app.getAppInfo().nvrApiUrl = server.getVendorUrl();
        // nvrISConnect is static and outlives each activity, so it is reset for the live-view wait
        // to see only this run's connection.
        NVRActivity.nvrISConnect = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Subscribe
    public void onAdded(EventYSeeAddResult e) {
        added++;
    }

    /**
     * Fills id, name, account and the fixed password "pw", then taps the title bar's right image
     * to submit; the activity is returned so callers can check whether it finishes or what it
     * starts.
     */
    private AddNVR submit(String id, String name, String account) {
        AddNVR act = Robolectric.setupActivity(AddNVR.class);
        ((EditText) act.findViewById(R.id.nvrid)).setText(id);
        ((EditText) act.findViewById(R.id.nvrname)).setText(name);
        ((EditText) act.findViewById(R.id.nvraccount)).setText(account);
        ((EditText) act.findViewById(R.id.nvrpwd)).setText("pw");
        act.findViewById(R.id.titlebar_rightImage).performClick();
        return act;
    }

    /**
     * Idles the main looper first, so a toast posted there has been shown before its text is read.
     */
    private String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Stores the NVR id, name, account, password and channel count that the NVR screens read from
     * SPUtils; a plain activity only supplies the Context.
     */
    private void nvr(String id, int channels) {
        Activity a = Robolectric.setupActivity(Activity.class);
        SPUtils.put(a, "nvrcloudid", id);
        SPUtils.put(a, "nvrname", "Hall");
        SPUtils.put(a, "nvraccount", "admin");
        SPUtils.put(a, "nvrpassword", "pw");
        SPUtils.put(a, "nvrChannelCount", channels);
    }

    @Test
    public void addNvr_bindsAKnownIdWithItsChannelCount_refusesAnUnknownOne() throws Exception {
        JSONObject user = signIn(server, "13800000061", "secret1");
        SharedPrefHelper.getInstance().setDeviceModelID("358113623439362");
        // Registration covers only this add, so added counts exactly its result event.
        EventBus.getDefault().register(this);
        AddNVR act = submit("100000002", "Hall", "admin");
        // The activity finishes once the server replies, which happens asynchronously.
        waitFor(act::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals(1, added);
        assertEquals(NVRActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The stub server reports 8 channels for this id, and the add stores that count locally.
        assertEquals(8, SPUtils.get(act, "nvrChannelCount", 0));
        // The user's device list on the server must show the NVR id in res2 and the channel count
        // "8" in res4.
        String rows = server.call("userDeviceFront/findPage", params("pageNum", "1"), user.getString("token")).toJSONString();
        assertTrue(rows, rows.contains("\"res2\":\"100000002\"") && rows.contains("\"res4\":\"8\""));

        AddNVR unknown = submit("999999999", "Yard", "admin");
        // The refusal arrives asynchronously as the inputtrueID toast, and the refused form starts
        // no screen.
        waitFor(() -> act.getString(R.string.inputtrueID).equals(toast()));
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void addNvr_checksIdLengthNameAndAccountBeforeAsking() {
        // Each case breaks one rule, in order: an id of 8 digits instead of the 9 used elsewhere,
        // an empty name, then an empty account. The matching message is read right after the
        // submit, without waiting for any reply.
        String[][] cases = {{"12345678", "Hall", "admin"}, {"123456789", "", "admin"}, {"123456789", "Hall", ""}};
        int[] msgs = {R.string.ID_format_error, R.string.Device_description_not_empty, R.string.username_not_empty};
        for (int i = 0; i < cases.length; i++) {
            AddNVR act = submit(cases[i][0], cases[i][1], cases[i][2]);
            assertEquals(act.getString(msgs[i]), toast());
        }
    }

    @Test
    public void liveView_connectsThenSnapshotAndRecordingLandAsFiles() throws Exception {
        signIn(server, "13800000062", "secret1");
        Robolectric.setupActivity(MainActivity.class); // makes SweepRobot/NVRImage and NVRVideo
        nvr("100000001", 4);
        NVRActivity act = Robolectric.setupActivity(NVRActivity.class);
        // Waits for the static flag that the live view sets once connected.
        waitFor(() -> NVRActivity.nvrISConnect);
        // the channels connect in any order: snap until the selected one is up
        waitFor(() -> {
            // Each pass taps capture and reads the latest toast; the wait ends on the first
            // success toast.
            act.findViewById(R.id.nvr_capture_img).performClick();
            return act.getString(R.string.Screenshots_successful).equals(toast());
        });
        // The first tap starts recording and the second stops it, each with its own toast.
        act.findViewById(R.id.nvr_record_video).performClick();
        assertEquals(act.getString(R.string.start_record), toast());
        act.findViewById(R.id.nvr_record_video).performClick();
        assertEquals(act.getString(R.string.stop_record), toast());
        // Both folders must now list a file with content, the snapshot and the recording.
        assertTrue(new File(root, "NVRImage").listFiles()[0].length() > 0);
        assertTrue(new File(root, "NVRVideo").listFiles()[0].length() > 0);

        while (shadowOf(act).getNextStartedActivity() != null) ; // what MainActivity started
        act.findViewById(R.id.nvr_lineleft).performClick();
        // Peeks without consuming until the start appears, then consumes it for the check.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveView_backFromLandscapeThenClosing_stopsTheRotationSensor() {
        nvr("100000001", 4);
        ActivityController<NVRActivity> c = Robolectric.buildActivity(NVRActivity.class);
        // An accelerometer is added before setup, so the activity has a sensor to register its
        // rotation listener with.
        SensorManager sensors = (SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        c.setup();
        Configuration land = new Configuration(c.get().getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Switching to landscape and then pressing Back must leave exactly one listener
        // registered; only destroy removes it.
        c.configurationChange(land);
        c.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(sensors).getListeners().size());
        c.destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void playback_startsAtTheChosenTime_andThePlayButtonThenPauses() {
        nvr("100000001", 4);
        PlayBack act = Robolectric.setupActivity(PlayBack.class);
        ShadowLooper.idleMainLooper();
        act.findViewById(R.id.nvr_pback_calendar_time).performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The chosen 21:05 must appear on the display as today's date in yyyy-MM-dd form, a space,
        // and 21:05:00.
        d.updateTime(21, 5);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(day + " 21:05:00", ((GLVideoDisplay) act.findViewById(R.id.nvr_pback_gLVideodisplay)).getContentDescription());
        ShadowLooper.idleMainLooper(); // clicks are debounced until the looper runs
        act.findViewById(R.id.playvideo).performClick();
        // After the tap, the play button's background is expected to come from the
        // nvr_playback_start drawable.
        assertEquals(R.drawable.nvr_playback_start, shadowOf(act.findViewById(R.id.playvideo).getBackground()).getCreatedFromResId());

        act.findViewById(R.id.nvr_pback_channel).performClick();
        AlertDialog channels = ShadowAlertDialog.getLatestAlertDialog();
        // The third channel entry is picked, but the dialog is left through its negative button;
        // idling runs posted work before the private channel field is read.
        shadowOf(channels).clickOnItem(2);
        channels.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, (int) ReflectionHelpers.getField(act, "channel")); // pause and resume stay on the playing channel
    }

    /**
     * Creates the folder when missing and writes a single byte, so the file is not empty.
     */
    private void write(String dir, String name) throws Exception {
        new File(root, dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(new File(root, dir), name))) {
            out.write(1);
        }
    }

    /**
     * Two images and one video, with the timestamp in each name. Every media source is made to
     * report a 3000 ms duration with no preparation delay, so the video list can read a length
     * from a one-byte file.
     */
    private LookResources saved() throws Exception {
        write("NVRImage", "2024-01-01 10:00:00.jpeg");
        write("NVRImage", "2024-01-01 10:00:01.jpeg");
        write("NVRVideo", "2024-01-01 10:00:02demo.mp4");
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        LookResources act = Robolectric.setupActivity(LookResources.class);
        ShadowLooper.idleMainLooper();
        return act;
    }

    /**
     * Clicks the checkbox inside the grid's i-th child, then idles so the selection count updates.
     */
    private void tick(AdapterView<?> grid, int i) {
        grid.getChildAt(i).findViewById(R.id.livecheckBox).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** How many of this process's open files are the given one (the machine lists them in /proc/self/fd). */
    private static int opened(File file) throws Exception {
        int n = 0;
        // Each entry in /proc/self/fd is a symbolic link to what that descriptor refers to; an
        // entry that cannot be read, such as one closed after listing, throws IOException and is
        // skipped.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // toRealPath resolves the file's own links, so both sides compare as resolved
                // paths; it throws if the file does not exist.
                n += Files.readSymbolicLink(fd.toPath()).equals(file.toPath().toRealPath()) ? 1 : 0;
            } catch (IOException closed) {
            }
        }
        return n;
    }

    private String count(Activity act) {
        return ((TextView) act.findViewById(R.id.nvr_image_count)).getText().toString();
    }

    @Test
    public void savedFiles_listOpenAndDeleteTheSelected() throws Exception {
        LookResources act = saved();
        AdapterView<?> grid = act.findViewById(R.id.nvr_look_gv);
        AdapterView<?> list = act.findViewById(R.id.look_video_lv);
        assertEquals(1, list.getCount());
        // A plain click on the only video starts a screen that receives the file path under the
        // "aggress" extra.
        shadowOf(list).performItemClick(0);
        assertEquals(new File(root, "NVRVideo/2024-01-01 10:00:02demo.mp4").getPath(),
                shadowOf(act).getNextStartedActivity().getStringExtra("aggress"));
        assertEquals(2, grid.getCount());
        shadowOf(grid).performItemClick(0); // newest first
        // Grid position 0 is the 10:00:01 image, the later of the two names.
        assertEquals(new File(root, "NVRImage/2024-01-01 10:00:01.jpeg").getPath(),
                shadowOf(act).getNextStartedActivity().getStringExtra("imagepath"));

        // A long click on position 0 enters selection mode; ticking that item and deleting removes
        // the 10:00:01 file from disk and the grid, and leaves only 10:00:00.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        ShadowLooper.idleMainLooper();
        tick(grid, 0);
        act.findViewById(R.id.nvr_image_delete).performClick();
        assertEquals(1, grid.getCount());
        assertEquals("2024-01-01 10:00:00.jpeg", new File(root, "NVRImage").list()[0]);
    }

    @Test
    public void savedFiles_selectAllCountsAll_untickCountsDown_cancelKeepsFiles() throws Exception {
        LookResources act = saved();
        AdapterView<?> grid = act.findViewById(R.id.nvr_look_gv);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        // Select all counts both images; unticking the item at position 1 brings the count down to
        // 1.
        act.findViewById(R.id.nvr_image_selectall).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", count(act));
        tick(grid, 1);
        assertEquals("1", count(act));
        shadowOf(grid).performItemClick(0); // still selecting: opens no picture
        assertNull(shadowOf(act).getNextStartedActivity());
        // Cancel hides the bottom bar and deletes nothing, so both images stay on disk.
        act.findViewById(R.id.nvr_image_cancel).performClick();
        assertFalse(act.findViewById(R.id.nvr_image_bottomline).isShown());
        assertEquals(2, new File(root, "NVRImage").list().length);
    }

    @Test
    public void savedVideos_listingLeavesNoFileOpen_andSelectAllStaysSelecting() throws Exception {
        LookResources act = saved();
        // Listing reads the video's duration, and afterwards this process must hold no descriptor
        // open on the file.
        assertEquals(0, opened(new File(root, "NVRVideo/2024-01-01 10:00:02demo.mp4")));
        AdapterView<?> list = act.findViewById(R.id.look_video_lv);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        act.findViewById(R.id.nvr_video_selectall).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(list).performItemClick(0); // still selecting: opens no player
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
