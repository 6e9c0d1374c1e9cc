/*
 * Plays back recorded NVR video on a GL display for a chosen channel, date and time. initView
 * reads the device id, credentials and channel from shared preferences and wires the display's
 * listeners; once the GL surface exists it connects and starts playback from the time in the date
 * and time fields. The date, time and channel dialogs restart playback, resuming first if paused,
 * while the play button toggles pause. Leaving stops playback and disconnects, and the return to
 * NVRActivity happens only in the display's destroy callback. Rotation switches between a
 * full-screen video layout and the normal one.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.dalvafen.listener.ConnectStatusListener;
import com.dalvafen.listener.DestoryListener;
import com.dalvafen.listener.GLVideoSurfaceCreateListener;
import com.dalvafen.video.GLVideoDisplay;
import com.landalia.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PlayBack extends BaseActivity implements DestoryListener, ConnectStatusListener {
    @BindView(R.id.nvr_pback_gLVideodisplay)
    GLVideoDisplay mGLVideoDisplay;
    @BindView(R.id.playvideo)
    Button playvideo;
    @BindView(R.id.nvr_pback_rate)
    TextView backRate;
    @BindView(R.id.nvr_pback_channel)
    LinearLayout backChannel;
    @BindView(R.id.nvr_pback_calendar)
    LinearLayout backCalendar;
    @BindView(R.id.nvr_pback_fullscreen)
    LinearLayout Fullscreen;
    @BindView(R.id.activity_nvr_play_back)
    RelativeLayout activityNvrPlayBack;
    @BindView(R.id.pb_date)
    TextView pb_date;
    @BindView(R.id.nvr_pback_calendar_time)
    LinearLayout nvr_pback_calendar_time;
    @BindView(R.id.pb_time)
    TextView pb_time;
    @BindView(R.id.nvr_playback_timeliner)
    LinearLayout nvr_playback_timeliner;
    @BindView(R.id.nvr_pback_rl)
    RelativeLayout nvr_pback_rl;
    @BindView(R.id.nvr_baktitlename)
    TextView nvr_baktitlename;

    @BindView(R.id.pb_bottomliner)
    LinearLayout pb_bottomliner;
    @BindView(R.id.titlebar)
    LinearLayout titlebar;

    /**
     * Flipped by every play/pause click; the channel, date and time handlers restart playback and
     * leave it false (playing).
     */
    private Boolean ispauseplay = false;
    private DatePickerDialog dialog;
    private TimePickerDialog timerdialog;
    /**
     * Only seed the date and time pickers; they are never updated, so each picker opens at the
     * moment initView ran rather than at the last choice.
     */
    private Calendar calenderdate;
    private Calendar calendertime;
    /**
     * Current orientation as this activity tracks it: set in initView and by portraitconfig and
     * landscapeconfig, read by the full-screen button and the back key.
     */
    private int ScrrenOrientation;
    private int channel;
    /**
     * Channel that playback is on while the channel dialog changes channel; the dialog's positive
     * button resumes it before switching, and its negative button restores it.
     */
    private int temporarychannel;
    private Bundle bundle;
    private String id, account, password;
    private AlertDialog.Builder alertDialog;
    /**
     * Row labels are the zero-based channel numbers, so a row's position equals the number parsed
     * from its label.
     */
    private static String[] fourchannels = {"0", "1", "2", "3"};
    private static String[] eightchannels = {"0", "1", "2", "3", "4", "5", "6", "7"};
    private ArrayAdapter<String> adapter;
    private Date date;
    private SimpleDateFormat sdf;
    /**
     * Set just before Disconnect to say which control started leaving; OnDestoryListener reads it
     * to decide where to go.
     */
    private String goname;
    private OrientationEventListener mOrientationEventListener;
    /**
     * Landscape state as last requested by the orientation listener, so it asks for a new
     * orientation only when the state actually changes.
     */
    private boolean mIsLand = false;
    /**
     * Sizes saved by landscapeconfig before the video container goes full screen, and restored by
     * portraitconfig.
     */
    private int titleheight, nvr_pback_rlheight, nvr_pback_rlwidth;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_nvr_play_back);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        nvr_baktitlename.setText((String) SPUtils.get(this, "nvrname", ""));
        Window win = getWindow();
        // Lets the screen show over the lock screen, turns it on, and keeps it on while playback
        // is displayed.
        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ScrrenOrientation = this.getResources().getConfiguration().orientation;
        this.getIntent().getExtras();
        id = (String) SPUtils.get(this, "nvrcloudid", "");
        channel = (int) SPUtils.get(this, "nvrchannel", 0);
        temporarychannel = channel;
        account = (String) SPUtils.get(this, "nvraccount", "");
        password = (String) SPUtils.get(this, "nvrpassword", "");

        calenderdate = Calendar.getInstance();
        calendertime = Calendar.getInstance();
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The surface-created listener drives connect and the first playback, so nothing is
        // started here before the GL surface exists.
        mGLVideoDisplay.SetGLVideoSurfaceCreateListener(GLVlistener);
        mGLVideoDisplay.SetConnectStatusListener(this);
        mGLVideoDisplay.SetDestoryListener(this);

        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.selectchannel);
        // The first ten characters of the yyyy-MM-dd HH:mm:ss text are the date part, so the field
        // starts at today in the device time zone.
        pb_date.setText(sdf.format(new Date()).substring(0, 10));
        // A stored count of exactly 4 gets the four-row list; any other value, including the
        // default 0, gets eight rows.
        if ((int) SPUtils.get(this, "nvrChannelCount", 0) == 4)
            alertDialog.setSingleChoiceItems(fourchannels, channel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A row tap changes channel at once, before the positive or negative button is
                    // pressed.
                    channel = Integer.parseInt(fourchannels[which]);
                }
            });
        else
            alertDialog.setSingleChoiceItems(eightchannels, channel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    channel = Integer.parseInt(eightchannels[which]);
                }
            });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Starts playback on the new channel; afterwards it is playing.
                if (!ispauseplay) {
                    playback();
                    // The new channel becomes the one playing, so a later cancel or paused switch
                    // refers to it.
                    temporarychannel = channel;
                    ispauseplay = false;
                } else {
                    mGLVideoDisplay.ResumePlayback(temporarychannel, 0);
                    temporarychannel = channel;
                    playback();
                    ispauseplay = false;
                }
                playvideo.setBackgroundResource(R.drawable.nvr_playback_stop);
            }
        });

        // A row tap has already set channel; cancel goes back to the channel that is playing.
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                channel = temporarychannel;
            }
        });

        mOrientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Upright (0–30 or 330 degrees and up) asks for portrait and roughly 230–310 asks
                // for landscape; other angles, including the unknown value -1 when the device lies
                // flat, change nothing.
                if (((rotation >= 0) && (rotation <= 30)) || (rotation >= 330)) {
                    if (mIsLand) {
                        //竖屏时的操作
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mIsLand = false;
                    }

                } else if (((rotation >= 230) && (rotation <= 310))) {
                    if (!mIsLand) {
                        //横屏时的操作
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mIsLand = true;
                    }
                }
            }
        };

    }

    /**
     * 对话框设置时间和按键点击事件
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based, hence the +1; month and day are written without zero
            // padding.
            pb_date.setText(String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1)
                    + "-" + String.valueOf(dayOfMonth));
            // Either way playback restarts at the new date; when paused it is resumed first, and
            // the button then shows the stop icon.
            if (!ispauseplay) {
                playback();
                ispauseplay = false;
            } else {
                mGLVideoDisplay.ResumePlayback(channel, 0);
                playback();
                ispauseplay = false;
            }
            playvideo.setBackgroundResource(R.drawable.nvr_playback_stop);
        }
    };
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // The four cases zero-pad hour and minute to two digits, giving HH:mm; for example,
            // hour 9 and minute 5 take the third branch and give "09:05".
            if (hourOfDay < 10 && minute >= 10) {
                pb_time.setText("0" + hourOfDay + ":" + minute);
            }
            if (hourOfDay >= 10 && minute < 10) {
                pb_time.setText(hourOfDay + ":0" + minute);
            }
            if (hourOfDay < 10 && minute < 10) {
                pb_time.setText("0" + hourOfDay + ":0" + minute);
            }
            if (hourOfDay >= 10 && minute >= 10) {
                pb_time.setText(hourOfDay + ":" + minute);
            }
            if (!ispauseplay) {
                playback();
                ispauseplay = false;
            } else {
                mGLVideoDisplay.ResumePlayback(channel, 0);
                playback();
                ispauseplay = false;
            }
            playvideo.setBackgroundResource(R.drawable.nvr_playback_stop);
        }
    };

    @Override
    @OnClick({R.id.back_lineleft, R.id.nvr_pback_fullscreen, R.id.playvideo, R.id.nvr_pback_calendar, R.id.nvr_pback_calendar_time, R.id.nvr_pback_channel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_lineleft:
                goname = "back_lineleft";
                Disconnect();
                break;
            case R.id.playvideo:
                // Pauses or resumes the current channel; the start icon is shown while paused and
                // the stop icon while playing.
                if (!ispauseplay) {
                    mGLVideoDisplay.PausePlayback(channel, 0);
                    ispauseplay = true;
                    playvideo.setBackgroundResource(R.drawable.nvr_playback_start);
                } else {
                    mGLVideoDisplay.ResumePlayback(channel, 0);
                    ispauseplay = false;
                    playvideo.setBackgroundResource(R.drawable.nvr_playback_stop);
                }
                break;
            case R.id.nvr_pback_calendar:
                // Month is passed zero-based straight from Calendar, which is what the date picker
                // expects.
                dialog = new DatePickerDialog(this, dateSetListener, calenderdate.get(Calendar.YEAR),
                        calenderdate.get(Calendar.MONTH), calenderdate.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;

            case R.id.nvr_pback_calendar_time:
                // The last argument asks for a 24-hour picker, matching the HH format that
                // playback parses.
                timerdialog = new TimePickerDialog(this, timeSetListener, calendertime.get(Calendar.HOUR_OF_DAY), calendertime.get(Calendar.MINUTE), true);
                timerdialog.show();
                break;
            case R.id.nvr_pback_channel:
                alertDialog.show();
                break;
            case R.id.nvr_pback_fullscreen:
                // Acts only from portrait: it requests landscape and enables the orientation
                // listener. mIsLand stays false here, so the listener returns to portrait only
                // after it has itself seen a landscape tilt.
                if (ScrrenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mOrientationEventListener.enable();
                }
                break;
            default:
                break;
        }
    }



    public void playback() {
        try {
            // Date and time text are read as UTC wall-clock time, with seconds fixed at :00.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = sdf.parse(pb_date.getText().toString() + " " + pb_time.getText().toString() + ":00");
            // Milliseconds since the epoch become whole seconds, narrowed to int for
            // StartPlayback; text that doesn't parse is printed and no playback starts.
            Long time = date.getTime() / 1000;
            mGLVideoDisplay.StartPlayback(time.intValue(), channel, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStatus(int status, int index) {
        // Only status 9 is acted on; every other status and index is ignored.
        if (status == 9) {
            mGLVideoDisplay.DestroyManager();
        }
    }

    @Override
    public void OnDestoryListener() {
        // Both back paths clear NVRActivity's connected flag and open NVRActivity.
        if (goname.equals("back_lineleft")) {
            NVRActivity.nvrISConnect = false;
            SkipUtils.start(this, NVRActivity.class);
        }
        if (goname.equals("keyback")) {
            NVRActivity.nvrISConnect = false;
            SkipUtils.start(this, NVRActivity.class);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in portrait stops and disconnects, while back in landscape only requests portrait;
        // returning true for every key keeps the default back handling from finishing the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && ScrrenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            goname = "keyback";
            Disconnect();
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && ScrrenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return true;
    }

    GLVideoSurfaceCreateListener GLVlistener = new GLVideoSurfaceCreateListener() {
        @Override
        public void onGLVideoSurfaceCreate() {
            // Connects before starting playback so the stream exists when StartPlayback is called.
            mGLVideoDisplay.SetAllPage(1);
            connect();
            playback();
        }
    };

    public void connect() {
        // Credentials go to the display as one "account:password" string.
        mGLVideoDisplay.ConnectVideo(id, account + ":" + password, channel, 1, 0, false);
    }

    public void Disconnect() {
        // Playback is stopped before the connection for the same channel is closed.
        mGLVideoDisplay.StopPlayback(channel, 0);
        mGLVideoDisplay.DisConnectVideo(channel, 1, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE are Configuration constants, so this
        // branches only on the new orientation.
        if (newConfig.orientation == this.getResources().getConfiguration().ORIENTATION_PORTRAIT) {
            portraitconfig();
        } else if (newConfig.orientation == this.getResources().getConfiguration().ORIENTATION_LANDSCAPE) {
            landscapeconfig();
        }

    }

    public void portraitconfig() {
        ScrrenOrientation = this.getResources().getConfiguration().ORIENTATION_PORTRAIT;
        // Restores the size saved by landscapeconfig, with a top margin equal to the title bar
        // height; these values are set only in landscapeconfig, so a landscape pass must have run
        // first.
        RelativeLayout.LayoutParams nvrrl = new RelativeLayout.LayoutParams(nvr_pback_rlwidth, nvr_pback_rlheight);
        nvrrl.setMargins(0, titleheight, 0, 0);
        nvr_pback_rl.setLayoutParams(nvrrl);
        pb_bottomliner.setVisibility(View.VISIBLE);
        nvr_playback_timeliner.setVisibility(View.VISIBLE);
        titlebar.setVisibility(View.VISIBLE);

    }

    public void landscapeconfig() {
        // Sizes are read before the bars are hidden and the container stretched, so they still
        // hold the portrait layout.
        titleheight = titlebar.getHeight();
        nvr_pback_rlwidth = nvr_pback_rl.getWidth();
        nvr_pback_rlheight = nvr_pback_rl.getHeight();
        RelativeLayout.LayoutParams nvrrl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        nvr_pback_rl.setLayoutParams(nvrrl);
        ScrrenOrientation = this.getResources().getConfiguration().ORIENTATION_LANDSCAPE;
        pb_bottomliner.setVisibility(View.GONE);
        nvr_playback_timeliner.setVisibility(View.GONE);
        titlebar.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the listener's sensor callbacks once the activity is gone.
        mOrientationEventListener.disable();
    }

}
