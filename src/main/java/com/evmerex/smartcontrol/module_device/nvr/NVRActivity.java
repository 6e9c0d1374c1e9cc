/*
 * Shows live video from a networked recorder in one GLVideoDisplay, reading the device name, cloud
 * id, account, password and channel count from stored settings. Once the video surface reports
 * that it exists, every channel is connected and a Timer posts a message each second so the
 * handler refreshes the network-rate label on the main thread. Leaving the screen goes through
 * Disconnect first, with goPageName recording where to go; the destroy callback registered on the
 * display then opens that page. Rotation switches between a portrait layout with toolbars and a
 * full-window landscape layout, and the portrait sizes are saved so portrait can restore them.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.module_main.MainActivity;
import com.dalvafen.listener.CaptureImageListener;
import com.dalvafen.listener.ConnectStatusListener;
import com.dalvafen.listener.DestoryListener;
import com.dalvafen.listener.GLVideoSurfaceCreateListener;
import com.dalvafen.listener.GestureListener;
import com.dalvafen.video.GLVideoDisplay;
import com.landalia.utils.SPUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own listener for connection status, destruction, gestures and capture results, and
 * as the click handler for every bound button and panel.
 */
public class NVRActivity extends BaseActivity implements DestoryListener, ConnectStatusListener, GestureListener, CaptureImageListener {
    @BindView(R.id.nvr_live_gLVideodisplay)
    GLVideoDisplay mGLVideoDisplay;
    @BindView(R.id.nvr_live_rate)
    TextView nvrLiveRate;
    @BindView(R.id.currentpage)
    TextView CurrentPage;
    @BindView(R.id.countpage)
    TextView CountPage;
    @BindView(R.id.nvr_fourroad)
    Button nvrFourRoad;
    @BindView(R.id.nvr_eightroad)
    Button nvrEightRoad;
    @BindView(R.id.nvr_look)
    LinearLayout nvrLook;
    @BindView(R.id.nvr_playback)
    LinearLayout nvrPlayBack;
    @BindView(R.id.nvr_voice)
    LinearLayout nvrVoice;
    @BindView(R.id.nvr_fullscreen)
    LinearLayout nvrFullScreen;
    @BindView(R.id.nvr_capture_img)
    Button nvrCaptureImg;
    @BindView(R.id.nvr_record_video)
    Button nvrRecordVideo;
    @BindView(R.id.nvr_voiceimage)
    ImageView nvr_VoiceImage;
    @BindView(R.id.nvr_titlename)
    TextView nvr_TitleName;
    @BindView(R.id.nvr_lineleft)
    LinearLayout nvr_LinerLeft;
    @BindView(R.id.nvr_linerchannel)
    LinearLayout nvr_LinerChannel;
    @BindView(R.id.nvr_linearfeatures)
    LinearLayout nvr_LinearFeatures;
    @BindView(R.id.nvr_liner_other)
    LinearLayout nvr_Liner_Other;
    @BindView(R.id.nvrtitlebar)
    LinearLayout nvr_Titlebar;
    @BindView(R.id.nvr_page)
    LinearLayout nvr_Page;
    @BindView(R.id.nvr_live_rl)
    RelativeLayout nvr_Live_RelativeLayout;
    /**
     * True only after StartRecord returned true and before the next StopRecord; the record button
     * toggles on it.
     */
    private Boolean ISRecord = false;
    private String cloudid;
    private String nameAndPassword;
    private Boolean isfullscreen = false;
    /**
     * Toggle state for the voice button, switching between playAudio and stopAudio.
     */
    private Boolean isaudio = false;
    /**
     * Channel count from settings, defaulting to 4. Connect and Disconnect loop over channels 0 to
     * count-1, and only a value of 8 turns on the paging and split controls.
     */
    private int nvrChannelCount;
    private SimpleDateFormat simpleDateFormat;
    private Message message;
    private Timer timer;
    private float rate;
    private DecimalFormat def;
    /**
     * Destination chosen before Disconnect. OnDestoryListener compares it against four strings,
     * and each click or back-key path that calls Disconnect sets it first.
     */
    private String goPageName;
    private Bundle Bundleget;
    /**
     * Updated by portraitconfig and landscapeconfig, and read by the fullscreen click and the back
     * key to choose what they do.
     */
    private int ScrrenOrientation;
    /**
     * Orientation last requested by the sensor listener, so a request is made only when the angle
     * crosses into the other band, not on every sensor reading.
     */
    private boolean mIsLand = false;
    private OrientationEventListener mOrientationEventListener;
    /**
     * Portrait title-bar height and video-area size, captured by landscapeconfig before the area
     * is stretched so that portraitconfig can put them back.
     */
    private int titlebarheight;
    private int nvr_Live_RelativeLayoutheight;
    private int nvr_Live_RelativeLayoutwidth;
    /**
     * Set by onStatus on state 6 and read by Disconnect to choose between closing each channel and
     * destroying the manager directly; being static, its value outlives this activity instance.
     */
    public static Boolean nvrISConnect = false;
    /**
     * Created on the main thread, so messages that the timer thread sends are handled there, where
     * the label may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Total speed divided by 1024 before formatting; a reading of 2048 gives 2.0,
                // shown as "2.00KB/S" by the two-decimal pattern.
                rate = (float) mGLVideoDisplay.GetAllNetWorkSpeed() / 1024;
                nvrLiveRate.setText(def.format(rate) + "KB/S");
            }
        }
    };

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_nvr);
    }

    /**
     * Binds views, keeps the screen on and shows it over the lock screen, loads the connection
     * settings and wires up the display listeners; connecting itself waits for the surface
     * callback.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Holds Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
        ScrrenOrientation = getResources().getConfiguration().orientation;
        nvr_TitleName.setText((String) SPUtils.get(this, "nvrname", ""));
        cloudid = (String) SPUtils.get(this, "nvrcloudid", "");
        // Account and password are joined with a colon into one string that every ConnectVideo
        // call receives.
        nameAndPassword = (String) SPUtils.get(this, "nvraccount", "") + ":" + (String) SPUtils.get(this, "nvrpassword", "");
        // The timestamp pattern names the capture and recording files, so one file name per
        // second.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        def = new DecimalFormat("0.00");
        setclicklistener();
        mGLVideoDisplay.SetBundleid("dmcRojAUojtzd3oNdPoRdPoO");
        mGLVideoDisplay.SetGLVideoSurfaceCreateListener(GLVlistener);
        mGLVideoDisplay.SetConnectStatusListener(this);
        mGLVideoDisplay.SetDestoryListener(this);
        mGLVideoDisplay.SetCaptureImageListener(this);
        timer = new Timer();
        nvrChannelCount = (int) SPUtils.get(this, "nvrChannelCount", 4);
        // Only an 8-channel device gets the gesture listener and the visible split buttons, and
        // its page total starts at "/2".
        if (nvrChannelCount == 8) {
            mGLVideoDisplay.SetAllPage(8);
            mGLVideoDisplay.SetGestureListener(this);
            nvrEightRoad.setVisibility(View.VISIBLE);
            nvrFourRoad.setVisibility(View.VISIBLE);
            CountPage.setText("/2");
        }
        // The listener is only created here; it starts reacting once the back key in landscape
        // enables it.
        mOrientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Angles 0–30 and from 330 up request portrait, 230–310 request landscape, and
                // others such as 90 or 180 change nothing. For example, a reading of 270 while
                // mIsLand is false requests landscape and sets mIsLand, so later readings near 270
                // do nothing.
                if ((orientation >= 0 && orientation <= 30) || orientation >= 330) {
                    if (mIsLand) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mIsLand = false;
                    }
                } else if (orientation >= 230 && orientation <= 310) {
                    if (!mIsLand) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mIsLand = true;
                    }
                }
            }
        };
    }

    /**
     * Connecting waits until the GL surface exists. The page count and split are set first, then
     * every channel is connected, then rate polling starts after 500 ms and repeats every 1000 ms.
     */
    GLVideoSurfaceCreateListener GLVlistener = new GLVideoSurfaceCreateListener() {
        @Override
        public void onGLVideoSurfaceCreate() {
            mGLVideoDisplay.SetAllPage(nvrChannelCount);
            mGLVideoDisplay.SetSplit(1);
            Connect();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // A new Message is built on each tick because a sent Message belongs to the
                    // queue until it is handled.
                    message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }, 500, 1000);
        }
    };

    /**
     * Routes all taps to onClick below.
     */
    public void setclicklistener() {
        nvrLiveRate.setOnClickListener(this);
        nvrFourRoad.setOnClickListener(this);
        nvrEightRoad.setOnClickListener(this);
        nvrLook.setOnClickListener(this);
        nvrPlayBack.setOnClickListener(this);
        nvrVoice.setOnClickListener(this);
        nvrFullScreen.setOnClickListener(this);
        nvrCaptureImg.setOnClickListener(this);
        nvrRecordVideo.setOnClickListener(this);
        nvr_LinerLeft.setOnClickListener(this);
        nvrVoice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Navigation taps show a progress dialog and disconnect instead of leaving at once;
            // the page change happens later in OnDestoryListener.
            case R.id.nvr_lineleft:
                showProgressDialog();
                goPageName = "nvr_LinerLeft";
                Disconnect();
                break;
            case R.id.nvr_fourroad:
                // The four-road button sets split 1 and a "/2" page total; the eight-road button
                // below sets split 3 and "/1".
                mGLVideoDisplay.SetSplit(1);
                CountPage.setText("/2");
                break;
            case R.id.nvr_eightroad:
                mGLVideoDisplay.SetSplit(3);
                CountPage.setText("/1");
                break;
            case R.id.nvr_capture_img:
                // The file is named after the current time plus .jpeg, under SweepRobot/NVRImage
                // on external storage; the outcome arrives in OnCaptureImage.
                mGLVideoDisplay.CaptureImage(getInnerSDCardPath() + File.separator + "SweepRobot" + File.separator + "NVRImage/" + simpleDateFormat.format(new Date()) + ".jpeg", 1);
                break;
            case R.id.nvr_record_video:
                // Only a true return from StartRecord flips the state and the icon, so a failed
                // start leaves the button ready to try again.
                if (!ISRecord) {
                    Boolean isvideo = mGLVideoDisplay.StartRecord(getInnerSDCardPath() + File.separator + "SweepRobot" + File.separator + "NVRVideo/" + simpleDateFormat.format(new Date()) + "demo.mp4");
                    if (isvideo) {
                        ISRecord = true;
                        nvrRecordVideo.setBackgroundResource(R.drawable.nvr_stopvideo);
                        Toast.makeText(this, R.string.start_record, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, R.string.record_failed, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mGLVideoDisplay.StopRecord();
                    ISRecord = false;
                    nvrRecordVideo.setBackgroundResource(R.drawable.nvr_startvideo);
                    Toast.makeText(this, R.string.stop_record, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nvr_look:
                showProgressDialog();
                goPageName = "nvr_look";
                Disconnect();
                break;
            case R.id.nvr_playback:
                showProgressDialog();
                goPageName = "nvr_playback";
                // Stored under nvrchannel before disconnecting, while the display still reports
                // the selected video index.
                SPUtils.put(this, "nvrchannel", mGLVideoDisplay.getVideoIndex());
                Disconnect();
                break;
            case R.id.nvr_voice:
                if (!isaudio) {
                    mGLVideoDisplay.playAudio();
                    nvr_VoiceImage.setBackgroundResource(R.drawable.nvr_openvoice);
                    isaudio = true;
                } else {
                    mGLVideoDisplay.stopAudio();
                    nvr_VoiceImage.setBackgroundResource(R.drawable.nvr_closedvoice);
                    isaudio = false;
                }
                break;
            case R.id.nvr_fullscreen:
                // Fullscreen acts only from portrait; the back key returns to portrait.
                if (ScrrenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
        }
    }

    public String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    @Override
    public void onStatus(int state, int channel) {
        // Only states 6 and 9 are acted on: 6 marks the recorder as connected for Disconnect, and
        // 9 destroys the manager.
        if (state == 6) {
            nvrISConnect = true;
        }
        if (state == 9) {
            mGLVideoDisplay.DestroyManager();
        }
    }

    /**
     * Closes the dialog and starts the page named by goPageName: the main screen for the back
     * arrow and the back key, LookResources for look, and PlayBack for playback. Any other value
     * starts nothing.
     */
    @Override
    public void OnDestoryListener() {
        dismissProgressDialog();
        if (goPageName.equals("nvr_LinerLeft")) {
            SkipUtils.start(this, MainActivity.class);
        }
        if (goPageName.equals("nvr_look")) {
            SkipUtils.start(this, LookResources.class);
        }
        if (goPageName.equals("nvr_playback")) {
            SkipUtils.start(this, PlayBack.class);
        }
        if (goPageName.equals("keyback")) {
            SkipUtils.start(this, MainActivity.class);
        }
    }

    /**
     * Returns true for every key, so back never finishes the activity directly. In portrait it
     * disconnects and lets the destroy callback navigate; in landscape it requests portrait and
     * enables the sensor listener.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && ScrrenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            goPageName = "keyback";
            Disconnect();
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && ScrrenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mOrientationEventListener.enable();
        }
        return true;
    }

    /**
     * Opens channels 0 to nvrChannelCount-1, passing the loop index in two argument positions; for
     * 4 channels that is four calls with 0, 1, 2 and 3.
     */
    public void Connect() {
        for (int i = 0; i < nvrChannelCount; i++) {
            mGLVideoDisplay.ConnectVideo(cloudid, nameAndPassword, i, 1, i, true);
        }
    }

    /**
     * If a connection was reported, closes and disconnects each channel; otherwise destroys the
     * manager at once.
     */
    public void Disconnect() {
        Log.e("message", String.valueOf(nvrISConnect));
        if (nvrISConnect) {
            for (int i = 0; i < nvrChannelCount; i++) {
                mGLVideoDisplay.CloseVideo(i);
                mGLVideoDisplay.DisConnectVideo(i, 1, i);
            }
        } else {
            mGLVideoDisplay.DestroyManager();
        }
    }

    @Override
    public void onSingleClick(int pageCount, final int currentPage, int splitMode, boolean multiChannelOpened, int multiChannel, int videoIndex) {

    }

    /**
     * Labels are set through runOnUiThread so the view changes run on the main thread whichever
     * thread calls back. currentPage is zero-based, so page 0 shows as "1".
     */
    @Override
    public void onDoubleClick(final int pageCount, final int currentPage, int splitMode, boolean multiChannelOpened, int multiChannel, int videoIndex) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CurrentPage.setText(String.valueOf(currentPage + 1));
                CountPage.setText("/" + String.valueOf(pageCount));
            }
        });
    }

    /**
     * Updates only the current-page label, shown one-based; the page total keeps its last value.
     */
    @Override
    public void onPageChange(final int pageCount, final int currentPage, int splitMode, boolean multiChannelOpened, int multiChannel, int videoIndex) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CurrentPage.setText(String.valueOf(currentPage + 1));
            }
        });
    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onScale(ScaleGestureDetector scaleGestureDetector) {

    }

    /**
     * State 0 is reported as success, and any other value as failure.
     */
    @Override
    public void OnCaptureImage(int state, int channel) {
        if (state == 0) {
            Toast.makeText(this, R.string.Screenshots_successful, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.Screenshots_false, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Restores the video area to the width, height and top margin recorded by the last
     * landscapeconfig call, then shows the bars that landscape hid.
     */
    public void portraitconfig() {
        ScrrenOrientation = Configuration.ORIENTATION_PORTRAIT;
        nvr_Titlebar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams nvrrl = new RelativeLayout.LayoutParams(nvr_Live_RelativeLayoutwidth, nvr_Live_RelativeLayoutheight);
        nvrrl.setMargins(0, titlebarheight, 0, 0);
        nvr_Live_RelativeLayout.setLayoutParams(nvrrl);
        nvr_LinerChannel.setVisibility(View.VISIBLE);
        nvr_LinearFeatures.setVisibility(View.VISIBLE);
        nvr_Liner_Other.setVisibility(View.VISIBLE);
        nvr_Page.setVisibility(View.VISIBLE);
        isfullscreen = false;
    }

    /**
     * Sizes are read before any view is hidden or resized, so they hold the portrait layout that
     * portraitconfig later restores.
     */
    public void landscapeconfig() {
        titlebarheight = nvr_Titlebar.getHeight();
        nvr_Live_RelativeLayoutwidth = nvr_Live_RelativeLayout.getWidth();
        nvr_Live_RelativeLayoutheight = nvr_Live_RelativeLayout.getHeight();
        RelativeLayout.LayoutParams nvrrl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        nvr_Live_RelativeLayout.setLayoutParams(nvrrl);
        ScrrenOrientation = Configuration.ORIENTATION_LANDSCAPE;
        nvr_LinerChannel.setVisibility(View.GONE);
        nvr_LinearFeatures.setVisibility(View.GONE);
        nvr_Liner_Other.setVisibility(View.GONE);
        nvr_Titlebar.setVisibility(View.GONE);
        nvr_Page.setVisibility(View.GONE);
        isfullscreen = true;
    }

    /**
     * Picks the layout method that matches the new orientation; other orientation values leave the
     * layout as it is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitconfig();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeconfig();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the once-per-second rate polling started when the surface was created, and the
        // rotation sensor that back in landscape turned on.
        timer.cancel();
        mOrientationEventListener.disable();
    }

}
