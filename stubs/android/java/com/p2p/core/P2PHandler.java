// Stand-in for the P2P camera SDK's handler: the pretend cameras listed in p2p_cameras.txt answer through the registered listeners.
package com.p2p.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class P2PHandler {
    private static final int MAX_ALARM_IDS = 5;
    private static P2PHandler instance;
    private final Map<String, Camera> cameras = new LinkedHashMap<>();
    private P2PInterface p2p;
    private SettingInterface setting;

    static class Camera {
        String id, entry;
        int type, lan, defence;
        boolean online;
        String[] records;
        List<String> alarmIds = new ArrayList<>();
    }

    public static synchronized P2PHandler getInstance() {
        if (instance == null) {
            instance = new P2PHandler();
            instance.load();
        }
        return instance;
    }

    // one camera a line: id,password,type,online(1/0),lan(0 remote, 1 on this LAN, 2 waiting for Wi-Fi),recordings(a|b)
    private void load() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                P2PHandler.class.getClassLoader().getResourceAsStream("p2p_cameras.txt"), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split(",", -1);
                Camera c = new Camera();
                c.id = f[0];
                c.entry = f[1].isEmpty() ? "" : EntryPassword(f[1]);
                c.type = Integer.parseInt(f[2]);
                c.online = "1".equals(f[3]);
                c.lan = Integer.parseInt(f[4]);
                c.records = f[5].isEmpty() ? new String[0] : f[5].split("\\|");
                cameras.put(c.id, c);
            }
        } catch (Exception e) {
            throw new IllegalStateException("p2p_cameras.txt", e);
        }
    }

    /**
     * Only stores the two listeners in this stub and ignores the Context; the SDK's p2pInit also
     * starts its native P2P layer, which nothing here does.
     */
    public void p2pInit(Context context, P2PInterface p2pListener, SettingInterface settingListener) {
        p2p = p2pListener;
        setting = settingListener;
    }

    public String EntryPassword(String password) {
        long h = 7;
        for (char c : password.toCharArray()) h = (h * 31 + c) % 4294967291L;
        return String.valueOf(h);
    }

    /** 9997 answered and password right, 9999 wrong password, 9998 no answer. */
    private synchronized int ask(String id, String password) {
        Camera c = cameras.get(id);
        if (c == null || !c.online) return 9998;
        return c.entry.equals(password) ? 9997 : 9999;
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void getFriendStatus(final String[] ids) {
        final int[] status = new int[ids.length], types = new int[ids.length];
        synchronized (this) {
            for (int i = 0; i < ids.length; i++) {
                Camera c = cameras.get(ids[i]);
                status[i] = c != null && c.online ? 1 : 0;
                types[i] = c != null ? c.type : 0;
            }
        }
        post(() -> { if (p2p != null) p2p.vRetGetFriendStatus(ids, status, types); });
    }

    public void checkPassword(final String id, String password) {
        final int r = ask(id, password);
        post(() -> { if (setting != null) setting.ACK_vRetCheckPassword(id, r); });
    }

    public void getDefenceStates(final String id, String password) {
        int r = ask(id, password);
        final int state = r == 9997 ? cameras.get(id).defence : r == 9999 ? 3 : 4;
        post(() -> { if (setting != null) setting.vRetGetRemoteDefence(id, state); });
    }

    public void getBindAlarmId(final String id, String password) {
        final int r = ask(id, password);
        final String[] data = r == 9997 ? cameras.get(id).alarmIds.toArray(new String[0]) : null;
        post(() -> {
            if (setting == null) return;
            if (data == null) setting.ACK_vRetGetBindAlarmId(id, r);
            else setting.vRetGetBindAlarmId(id, MAX_ALARM_IDS, data);
        });
    }

    public void setBindAlarmId(final String id, String password, int count, String[] ids) {
        final int r = ask(id, password);
        int result = 1;
        if (r == 9997 && count <= MAX_ALARM_IDS) {
            synchronized (this) {
                cameras.get(id).alarmIds = new ArrayList<>(Arrays.asList(ids).subList(0, count));
            }
            result = 0;
        }
        final int set = result;
        post(() -> {
            if (setting == null) return;
            if (r != 9997) setting.ACK_vRetSetBindAlarmId(id, r);
            else setting.vRetSetBindAlarmId(id, set);
        });
    }

    public void setInitPassword(final String id, String password) {
        int result;
        synchronized (this) {
            Camera c = cameras.get(id);
            if (c == null || !c.online) {
                result = 9998;
            } else if (!c.entry.isEmpty()) {
                result = 1;
            } else {
                c.entry = password;
                result = 0;
            }
        }
        final int r = result;
        post(() -> { if (setting != null) setting.vRetSetInitPassword(id, r); });
    }

    public void searchLocalDevices() {
        final List<Camera> found = new ArrayList<>();
        synchronized (this) {
            for (Camera c : cameras.values()) if (c.lan == 1 && c.online) found.add(c);
        }
        final String[] ids = new String[found.size()], ips = new String[found.size()];
        final int[] types = new int[found.size()], flags = new int[found.size()];
        for (int i = 0; i < found.size(); i++) {
            Camera c = found.get(i);
            ids[i] = c.id;
            types[i] = c.type;
            ips[i] = "127.0.0." + (2 + new ArrayList<>(cameras.keySet()).indexOf(c.id));
            flags[i] = c.entry.isEmpty() ? 0 : 1;
        }
        post(() -> { if (p2p != null) p2p.vRetSearchLocalDevices(ids, types, ips, flags); });
    }

    /** The cameras waiting for Wi-Fi join the phone's network; returns how many did. */
    public synchronized int sendWifi(String ssid, String password) {
        int n = 0;
        for (Camera c : cameras.values()) {
            if (c.lan == 2 && ssid != null && !ssid.isEmpty()) {
                c.lan = 1;
                c.online = true;
                n++;
            }
        }
        return n;
    }

    public void call(final String id, String password) {
        final int r = ask(id, password);
        post(() -> {
            if (p2p == null) return;
            if (r == 9997) p2p.vAccept(id);
            else p2p.vReject(id, r == 9999 ? 0 : 1);
        });
    }

    /**
     * Empty body in this stub, unlike the SDK, whose reject hangs up the current call or monitor
     * session.
     */
    public void reject() {
    }

    /** The picture the camera sends while connected (a plain frame, no decoder). */
    public Bitmap getVideoFrame(String id) {
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xff204060 | (id.hashCode() & 0x3f3f3f));
        return frame;
    }

    public void getRecordFiles(final String id, String password) {
        final int r = ask(id, password);
        final String[] names = r == 9997 ? cameras.get(id).records : null;
        post(() -> { if (setting != null) setting.vRetGetRecordFiles(id, r, names); });
    }
}
