/*
 * Runs one daemon thread that, every 30 seconds while isOpenThread is set, asks FList to refresh
 * device online states. getInstance creates the thread, go starts it, and kill stops the loop and
 * drops the instance so the next getInstance makes a new thread.
 */
package com.landalia.thread;

import com.landalia.global.FList;
import com.landalia.utils.Utils;

/**
 * 后台线程：设备列表显示时定时刷新设备在线状态
 */
public class MainThread extends Thread {
    /**
     * 30 seconds in milliseconds.
     */
    private static final long INTERVAL = 30 * 1000;
    private static MainThread instance;
    private static boolean isOpenThread;
    private volatile boolean isRun;

    public static synchronized MainThread getInstance() {
        if (instance == null) {
            instance = new MainThread();
            instance.setDaemon(true);
        }
        return instance;
    }

    public static void setOpenThread(boolean open) {
        isOpenThread = open;
    }

    @Override
    public void run() {
        isRun = true;
        while (isRun) {
            // The thread sleeps before each refresh, so the first refresh comes one interval after
            // start.
            Utils.sleepThread(INTERVAL);
            // isRun is checked again after the sleep, so a thread stopped during the sleep skips
            // its last refresh.
            if (isRun && isOpenThread) {
                FList.getInstance().updateOnlineState();
            }
        }
    }

    public synchronized void go() {
        // go starts the thread only when it is not already running.
        if (!isAlive()) {
            start();
        }
    }

    public static synchronized void kill() {
        if (instance != null) {
            instance.isRun = false;
            instance.interrupt();
            instance = null;
        }
    }
}
