/*
 * A service that starts the shared MainThread on each start command and kills it when the service
 * is destroyed. START_STICKY asks the system to recreate the service after it has been killed.
 * onBind returns null, so clients cannot bind to it and can only start it.
 */
package com.landalia;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.landalia.thread.MainThread;

/**
 * 摄像头模块的后台服务（action com.evmerex.smartcontrol.service.MAINSERVICE），运行 MainThread
 */
public class MainService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MainThread.getInstance().go();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        MainThread.kill();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
