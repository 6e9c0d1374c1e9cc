// Stand-in for the NVR vendor's video surface: "connects" to the NVRs the server stand-in knows, draws a plain picture, writes real snapshot and recording files.
package com.dalvafen.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalvafen.listener.CaptureImageListener;
import com.dalvafen.listener.ConnectStatusListener;
import com.dalvafen.listener.DestoryListener;
import com.dalvafen.listener.GLVideoSurfaceCreateListener;
import com.dalvafen.listener.GestureListener;
import com.evmerex.smartcontrol.framework.RobotApplication;

import org.json.JSONObject;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;

public class GLVideoDisplay extends View {
    /** onStatus states: connected, connection refused, disconnected. */
    static final int CONNECTED = 6, FAILED = 7, DISCONNECTED = 9;

    private final Handler ui = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<String> windows = new SparseArray<>(); // window index -> what it shows
    private GLVideoSurfaceCreateListener surfaceListener;
    private ConnectStatusListener statusListener;
    private DestoryListener destoryListener;
    private CaptureImageListener captureListener;
    private GestureListener gestureListener;
    private int allPage = 1, split, savedSplit = 1, page, videoIndex, playIndex = -1;
    private String playLabel;
    private boolean paused, destroyed;
    private DataOutputStream record;
    private long recordStart;
    private final GestureDetector detector;

    public GLVideoDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int cols = split + 1;
                int cell = (int) (e.getY() * cols / Math.max(getHeight(), 1)) * cols + (int) (e.getX() * cols / Math.max(getWidth(), 1));
                videoIndex = Math.min(page * cols * cols + cell, allPage - 1);
                invalidate();
                if (gestureListener != null)
                    gestureListener.onSingleClick(pages(), page, split, split > 0, cols * cols, videoIndex);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // toggles between the selected window alone and the split view
                if (split > 0) {
                    savedSplit = split;
                    split = 0;
                } else {
                    split = savedSplit;
                }
                page = videoIndex / ((split + 1) * (split + 1));
                invalidate();
                if (gestureListener != null)
                    gestureListener.onDoubleClick(pages(), page, split, split > 0, (split + 1) * (split + 1), videoIndex);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                page = (page + (vx < 0 ? 1 : pages() - 1)) % pages();
                invalidate();
                if (gestureListener != null)
                    gestureListener.onPageChange(pages(), page, split, split > 0, (split + 1) * (split + 1), videoIndex);
                return true;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ui.post(new Runnable() {
            @Override
            public void run() {
                if (surfaceListener != null) surfaceListener.onGLVideoSurfaceCreate();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void SetBundleid(String bundleId) {
    }

    public void SetGLVideoSurfaceCreateListener(GLVideoSurfaceCreateListener l) {
        surfaceListener = l;
    }

    public void SetConnectStatusListener(ConnectStatusListener l) {
        statusListener = l;
    }

    public void SetDestoryListener(DestoryListener l) {
        destoryListener = l;
    }

    public void SetCaptureImageListener(CaptureImageListener l) {
        captureListener = l;
    }

    public void SetGestureListener(GestureListener l) {
        gestureListener = l;
    }

    /** Number of video windows. */
    public void SetAllPage(int count) {
        allPage = count;
        invalidate();
    }

    /** split n shows (n+1) x (n+1) windows a page. */
    public void SetSplit(int split) {
        this.split = split;
        page = 0;
        invalidate();
    }

    private int pages() {
        int cells = (split + 1) * (split + 1);
        return (allPage + cells - 1) / cells;
    }

    public int getVideoIndex() {
        return videoIndex;
    }

    /** Bytes a second of all open windows. */
    public int GetAllNetWorkSpeed() {
        return windows.size() * 48 * 1024;
    }

    /** Asks the vendor API (the server stand-in) whether the NVR has this channel, then reports the state. */
    public void ConnectVideo(final String cloudId, String user, final int channel, int stream, final int index, boolean live) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int count = channelCount(cloudId);
                ui.post(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) return;
                        if (channel < count) windows.put(index, "CH" + (channel + 1) + " " + cloudId);
                        status(channel < count ? CONNECTED : FAILED, index);
                    }
                });
            }
        }).start();
    }

    public void CloseVideo(int index) {
        windows.remove(index);
        invalidate();
    }

    public void DisConnectVideo(int channel, int stream, int index) {
        windows.remove(index);
        status(DISCONNECTED, index);
    }

    public void DestroyManager() {
        if (destroyed) return;
        destroyed = true;
        windows.clear();
        StopRecord();
        ui.post(new Runnable() {
            @Override
            public void run() {
                if (destoryListener != null) destoryListener.OnDestoryListener();
            }
        });
    }

    /** Writes the selected window's picture as a JPEG; state 0 when it was written. */
    public void CaptureImage(String path, int type) {
        int state = -1;
        if (windows.get(videoIndex) != null) {
            Bitmap bmp = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
            drawWindow(new Canvas(bmp), videoIndex, 0, 0, 640, 360);
            try (FileOutputStream out = new FileOutputStream(path)) {
                if (bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)) state = 0;
            } catch (IOException e) {
                state = -2;
            }
        }
        final int s = state;
        ui.post(new Runnable() {
            @Override
            public void run() {
                if (captureListener != null) captureListener.OnCaptureImage(s, videoIndex);
            }
        });
    }

    /** Records the open video into an MP4 file (header now, movie box with the length on stop). */
    public boolean StartRecord(String path) {
        if (windows.size() == 0 || record != null) return false;
        try {
            record = new DataOutputStream(new FileOutputStream(path));
            record.writeInt(16);
            record.writeBytes("ftypisom");
            record.writeInt(0);
            recordStart = System.currentTimeMillis();
            return true;
        } catch (IOException e) {
            record = null;
            return false;
        }
    }

    public void StopRecord() {
        if (record == null) return;
        try {
            record.writeInt(116);
            record.writeBytes("moov");
            record.writeInt(108);
            record.writeBytes("mvhd");
            record.write(new byte[12]); // version, flags, creation and modification time
            record.writeInt(1000); // time scale: ms
            record.writeInt((int) (System.currentTimeMillis() - recordStart));
            record.writeInt(0x10000); // rate 1.0
            record.writeShort(0x100); // volume 1.0
            record.write(new byte[10]);
            for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) record.writeInt(m);
            record.write(new byte[24]);
            record.writeInt(2); // next track id
            record.close();
        } catch (IOException ignored) {
        }
        record = null;
    }

    public void playAudio() {
    }

    public void stopAudio() {
    }

    /** Plays the recordings of the window from time (seconds since 1970, shown as UTC). */
    public void StartPlayback(int time, int channel, int index) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        playIndex = index;
        playLabel = f.format(new Date(time * 1000L));
        setContentDescription(playLabel);
        paused = false;
        invalidate();
    }

    public void PausePlayback(int channel, int index) {
        paused = true;
        invalidate();
    }

    public void ResumePlayback(int channel, int index) {
        paused = false;
        invalidate();
    }

    public void StopPlayback(int channel, int index) {
        playIndex = -1;
        invalidate();
    }

    private void status(final int state, final int index) {
        invalidate();
        ui.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) statusListener.onStatus(state, index);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        int cols = split + 1, w = getWidth() / cols, h = getHeight() / cols;
        for (int i = 0; i < cols * cols && page * cols * cols + i < allPage; i++)
            drawWindow(canvas, page * cols * cols + i, i % cols * w, i / cols * h, w, h);
    }

    private void drawWindow(Canvas canvas, int index, int x, int y, int w, int h) {
        String shows = windows.get(index);
        paint.setColor(shows == null ? Color.DKGRAY : index == videoIndex ? 0xFF1565C0 : 0xFF37474F);
        canvas.drawRect(x + 2, y + 2, x + w - 2, y + h - 2, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(h / 9, 10));
        canvas.drawText(shows == null ? "-" : shows, x + 8, y + h / 4, paint);
        if (shows != null && index == playIndex)
            canvas.drawText((paused ? "|| " : "> ") + playLabel, x + 8, y + h / 2, paint);
    }

    /** The vendor's two calls: a nonce, then the device info signed with it. 0 when the NVR is unknown. */
    private static int channelCount(String id) {
        try {
            String base = RobotApplication.app.getAppInfo().nvrApiUrl;
            JSONObject nonce = new JSONObject(get(base + "message/nonce?method=get"));
            String rid = nonce.getString("request_id");
            byte[] md5 = MessageDigest.getInstance("MD5").digest(
                    ((nonce.getString("nonce") + id + rid).toUpperCase() + "SALT_PLACEHOLDER").getBytes("UTF-8"));
            String verify = String.format("%032x", new BigInteger(1, md5));
            return new JSONObject(get(base + "device/device?method=info&request_id=" + rid + "&verify=" + verify + "&eseeid=" + id)).getInt("channel_count");
        } catch (Exception e) {
            return 0;
        }
    }

    private static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
