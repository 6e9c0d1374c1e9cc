/*
 * Process-wide Application that, in onCreate, publishes itself and its context through static
 * fields and then sets up preferences, toasts, JPush, Umeng, image loading and Bugly. After setup
 * it serves shared services to screens. App info is built lazily, and user info is cached from
 * SharedPrefHelper; both feed getAuthJsonObject, which builds the auth JSON for network requests
 * started through requestNetWork. Two status-bar notifications, a background one and a download
 * one, are posted and cancelled under fixed ids. Order matters: app must be assigned before
 * SharedPrefHelper or getAppInfo is first used, because both reach the application through that
 * static field.
 */
package com.evmerex.smartcontrol.framework;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.config.AppConfig;
import com.evmerex.smartcontrol.framework.config.AppInfo;
import com.evmerex.smartcontrol.framework.config.UserInfo;
import com.evmerex.smartcontrol.framework.network.HttpRequestAsyncTask;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.parser.BaseParser;
import com.evmerex.smartcontrol.framework.response.BaseResponse;
import com.evmerex.smartcontrol.framework.tool.CrcUtil;
import com.evmerex.smartcontrol.framework.tool.DateUtil;
import com.evmerex.smartcontrol.framework.tool.LogUtil;
import com.evmerex.smartcontrol.framework.tool.NetUtil;
import com.evmerex.smartcontrol.framework.tool.PhoneInfoUtils;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.framework.view.toast.ToastMgr;
import com.landalia.activity.ForwardActivity;
import com.landalia.activity.ForwardDownActivity;
import com.landalia.data.SharedPreferencesManager;
import com.landalia.utils.DataBaseManager;
import com.landalia.utils.DataBaseOpenHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RobotApplication extends Application {
    public static final String MAIN_SERVICE_START = "com.evmerex.smartcontrol.service.MAINSERVICE";
    public static final String LOGCAT = "com.evmerex.smartcontrol.service.LOGCAT";
    public static final int ENV_SETTING = 2;

    // 添加全局activity
    public static List<Activity> unDestroyActivityList = new ArrayList<Activity>();

    private AppInfo appInfo;
    private UserInfo userInfo;
    private SharedPrefHelper sharedPrefHelper;
    /**
     * Assigned in onCreate; static readers such as SharedPrefHelper's constructor and getContext
     * get null before then.
     */
    public static RobotApplication app;
    public static Context context;
    public static DataBaseManager db;
    public static boolean isActive = false;//判断前台，后台

    // 构造方法实例化后，执行onCreate() one time
    public DataBaseOpenHelper dboh;
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        dboh = new DataBaseOpenHelper(context);
        // Must run before the next line, because SharedPrefHelper's constructor opens preferences
        // through RobotApplication.app and would fail on a null app.
        app = this;
        sharedPrefHelper = SharedPrefHelper.getInstance();
        // ENV_SETTING is the constant 2, so this log line runs on every start.
        if (ENV_SETTING == 2) {
            LogUtil.logError("测试环境++++++++++++++++++++++++++++++++");
        }

        ToastMgr.builder.init(getApplicationContext());

        // 初始化JPush
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        // 运行时关闭track统计
        MobclickAgent.openActivityDurationTrack(false);
        // Umeng's automatic activity-duration tracking is turned off just above; here Umeng is
        // also set to encrypt its data, log in debug mode and record uncaught exceptions.
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.setCatchUncaughtExceptions(true);

        // 初始化bitmapUtils
        initXutils_Bitmap();

        isActive = true;

        // 初始化Bugly
        CrashReport.setServerUrl(getAppInfo().crashReportUrl);
        CrashReport.initCrashReport(getApplicationContext(), "900055293", false);
    }

    /**
     * Application获取上下文对象
     */
    public static Context getContext() {
        // Returns null if called before onCreate has run.
        return context;
    }

    /**
     * 获取本地化数据对象
     */
    public static DataBaseManager getdb() {
        // Builds a new DataBaseManager on every call and overwrites the static db field with it.
        db = new DataBaseManager(context);
        return db;
    }

    // Xutils加载图片
    public BitmapUtils bitmapUtils;
    public BitmapDisplayConfig headerConfig;
    private BitmapDisplayConfig deviceConfig;

    /**
     * The loader and both configs are assigned before onCreate returns, so a screen can load an
     * image as soon as it starts.
     */
    private void initXutils_Bitmap() {
        bitmapUtils = new BitmapUtils(getApplicationContext());

        headerConfig = new BitmapDisplayConfig();
        headerConfig.setLoadFailedDrawable(getResources().getDrawable(R.mipmap.default_avatar));// 加载失败默认图片
        headerConfig.setLoadingDrawable(getResources().getDrawable(R.mipmap.default_avatar));// 加载中默认图片
        headerConfig.setShowOriginal(true);// 显示原始留下不设置

        deviceConfig = new BitmapDisplayConfig();
        deviceConfig.setLoadFailedDrawable(getResources().getDrawable(R.mipmap.def_device));// 加载失败默认图片
        deviceConfig.setLoadingDrawable(getResources().getDrawable(R.mipmap.def_device));// 加载中默认图片
        deviceConfig.setShowOriginal(true);// 显示原始留下不设置
    }

    public void loadHeadUrl(ImageView iv, String path) {
        // headerConfig shows default_avatar while the image loads and when loading fails.
        bitmapUtils.display(iv, path, headerConfig);
    }

    public void loadUrl(ImageView iv, String path) {
        // No display config is passed, so BitmapUtils applies its own defaults.
        bitmapUtils.display(iv, path);
    }

    //设备图片加载
    public void loadDeviceUrl(ImageView iv, String path){
        // Uses Picasso instead of BitmapUtils, with def_device shown while loading and on error.
        Picasso.with(getApplicationContext())
                .load(path)
                .placeholder(R.mipmap.def_device)
                .error(R.mipmap.def_device)
                .into(iv);
    }

    // 初始化APP配置参数
    private AppInfo initAppInfo() {
        // Starts from what AppConfig returns for this app, then overwrites the device and build
        // fields; getAppInfo caches the result, so timeStamp keeps the time of this first build.
        AppInfo appInfo = AppConfig.getAppConfigInfo(app);
        appInfo.imei = NetUtil.getIMEI(getApplicationContext());// 设备识别码
        appInfo.os = PhoneInfoUtils.getOS();// 操作系统平台
        appInfo.osVersion = PhoneInfoUtils.getOSVersion();// 当前操作系统版本
        appInfo.appVersionCode = PhoneInfoUtils.getAppVersionName(getApplicationContext());// app版本
        appInfo.timeStamp = DateUtil.getCurrentDateTimeyyyyMMddHHmmss();// 时间戳,为了业务情况使用
        appInfo.paramsSign = PhoneInfoUtils.getSignature(getApplicationContext());

        return appInfo;
    }

    public AppInfo getAppInfo() {
        // Built on first use and reused afterwards; nothing here rebuilds it.
        if (appInfo == null) {
            appInfo = initAppInfo();
        }
        return appInfo;
    }

    /**
     * 生成网络请求的用户验证信息(JSON字符串),失败时返回null
     */
    public String getAuthJsonObject(String jsonString) {
        try {
            JSONObject object = new JSONObject();
            appInfo = getAppInfo();
            object.put("imei", appInfo.imei);
            object.put("devicemodel", appInfo.deviceModel);
            object.put("os", appInfo.os);
            object.put("osversion", appInfo.osVersion);
            object.put("appversion", appInfo.appVersionCode);
            // Whole seconds: a current time of 1,500,000 ms gives 1500.
            long time = DateUtil.getCurrentMilliseconds() / 1000;
            object.put("timestamp", time);
            // With a stored user whose token StringUtil.isNotNull accepts, e.g. token "abc" at
            // time 1500, sign is the MD5 of the string "1500abc"; otherwise token and sign are
            // both sent as empty strings.
            if (getUserInfo() != null && StringUtil.isNotNull(getUserInfo().getToken())) {
                object.put("token", getUserInfo().getToken());
                object.put("sign", CrcUtil.MD5(time + getUserInfo().getToken()));
            } else {
                object.put("token", "");
                object.put("sign", "");
            }
            // Hashes exactly the jsonString the caller passes in.
            object.put("paramsSign", CrcUtil.MD5(jsonString));

            return object.toJSONString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 只针对一些Activity,在关闭时
     *
     * @Method: quit
     * @Description: 退出应用时,销毁不能够被销毁的Activity
     * @return: void
     */
    public void quit() {
        // Each tracked activity is finished and the list cleared before logout, so a later quit
        // does not finish the same activities again.
        for (Activity activity : unDestroyActivityList) {
            if (activity != null) {
                activity.finish();
            }
        }
        unDestroyActivityList.clear();
        logout();
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseResponse> void requestNetWork(Request request, OnCompleteListener<T> listener,
                                                        BaseParser<T> parser) {
        // A new task is built for each request; listener and parser are attached before execute so
        // they are in place when the task runs.
        HttpRequestAsyncTask<T> httpRequestTask = new HttpRequestAsyncTask<T>();
        httpRequestTask.setOnCompleteListener(listener);
        httpRequestTask.setParser(parser);
        httpRequestTask.execute(request);
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Drops only the cached UserInfo and the login flag; the USERINFO string stays in
        // preferences, so a later getUserInfo parses it again.
        userInfo = null;
        setLoginStatus(false);
        MobclickAgent.onProfileSignOff();
    }

    public void setUserInfo(String info) {
        // Writes the raw JSON first, then clears the cache so the next getUserInfo parses the new
        // value.
        SharedPrefHelper.getInstance().setUserInfo(info);
        userInfo = null;
    }

    public UserInfo getUserInfo() {
        // A null result is not cached, so every call retries the read until something parses.
        if (userInfo == null) {
            userInfo = SharedPrefHelper.getInstance().getUserInfo();
        }
        return userInfo;
    }

    public boolean isLogin() {
        // Read from preferences on every call; nothing is cached here.
        return sharedPrefHelper.getLoginStatus();
    }

    public void setLoginStatus(boolean flag) {
        sharedPrefHelper.setLoginStatus(flag);
    }

    // 自定义通知相关
    public static final int NOTIFICATION_DOWN_ID = 1394959714;// 通知下载中
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private RemoteViews cur_down_view;

    public NotificationManager getNotificationManager() {
        // Looked up once and reused for every later call.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }

    public void showNotification() {
        // Nothing is posted when the user's notification setting in SharedPreferencesManager is
        // off.
        boolean isShow = SharedPreferencesManager.getInstance().getIsShowNotify(this);
        if (isShow) {
            mNotificationManager = getNotificationManager();
            mNotification = new Notification();
            long when = System.currentTimeMillis();
            mNotification = new Notification(R.drawable.ic_launcher, getResources().getString(R.string.app_name), when);
            // FLAG_ONGOING_EVENT keeps the notification from being swiped away, and without
            // FLAG_AUTO_CANCEL tapping it leaves it shown; hideNotification removes it.
            mNotification.flags = Notification.FLAG_ONGOING_EVENT;
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notify_status_bar);
            contentView.setImageViewResource(R.id.icon, R.drawable.ic_launcher);
            contentView.setTextViewText(R.id.title, getResources().getString(R.string.app_name) + " "
                    + getResources().getString(R.string.running_in_the_background));
            mNotification.contentView = contentView;

            Intent notificationIntent = new Intent(this, ForwardActivity.class);
            // Needed because the PendingIntent starts the activity from outside any activity's
            // task.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mNotification.contentIntent = contentIntent;
            // 启动通知
            mNotificationManager.notify(R.string.app_name, mNotification);
        }
    }

    public void hideNotification() {
        mNotificationManager = getNotificationManager();
        // Cancels by R.string.app_name, the same id that showNotification posts under.
        mNotificationManager.cancel(R.string.app_name);
    }

    /**
     * type selects the text and the state extra; progress is a percentage of 100 and is ignored
     * for type 18.
     */
    public void showDownNotification(int type, int progress) {
        boolean isShow = SharedPreferencesManager.getInstance().getIsShowNotify(this);
        if (isShow) {
            mNotificationManager = getNotificationManager();
            mNotification = new Notification();
            long when = System.currentTimeMillis();
            // With the flags below, the notification cannot be swiped away but is removed when
            // tapped.
            mNotification = new Notification(R.drawable.ic_launcher, getResources().getString(R.string.app_name), when);
            // 设置常驻
            mNotification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notify_down_bar);
            // cur_down_view and contentView are the same object, so setters through either name
            // change the same layout.
            cur_down_view = contentView;
            cur_down_view.setImageViewResource(R.id.icon, R.drawable.ic_launcher);
            Intent notificationIntent = new Intent(this, ForwardDownActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 17:下载中, 18:下载完成, 19:下载失败
            switch (type) {
                // Example: type 17 with progress 42 shows "42%", fills the bar to 42 of 100, and
                // sends state 17 to ForwardDownActivity.
                case 17:
                    cur_down_view.setTextViewText(R.id.down_complete_text,
                            getResources().getString(R.string.down_londing_click));
                    cur_down_view.setTextViewText(R.id.progress_value, progress + "%");
                    contentView.setProgressBar(R.id.progress_bar, 100, progress, false);
                    notificationIntent.putExtra("state", 17);
                    break;
                // Completion ignores progress and always fills the bar to 100.
                case 18:
                    cur_down_view.setTextViewText(R.id.down_complete_text,
                            getResources().getString(R.string.down_complete_click));
                    cur_down_view.setTextViewText(R.id.progress_value, 100 + "%");
                    contentView.setProgressBar(R.id.progress_bar, 100, 100, false);
                    notificationIntent.putExtra("state", 18);
                    break;
                case 19:
                    cur_down_view.setTextViewText(R.id.down_complete_text,
                            getResources().getString(R.string.down_fault_click));
                    cur_down_view.setTextViewText(R.id.progress_value, progress + "%");
                    contentView.setProgressBar(R.id.progress_bar, 100, progress, false);
                    notificationIntent.putExtra("state", 19);
                    break;

                // Any other type sets no text and no state extra, but the notification is still
                // posted with the bare layout.
                default:
                    break;
            }
            mNotification.contentView = contentView;
            // 点击通知
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // FLAG_UPDATE_CURRENT matters here: every call uses request code 0 and the same
            // target, so without it an earlier PendingIntent's state extra would be reused.
            mNotification.contentIntent = contentIntent;
            // 启动通知
            mNotificationManager.notify(RobotApplication.NOTIFICATION_DOWN_ID, mNotification);
        }
    }

    public void hideDownNotification() {
        mNotificationManager = getNotificationManager();
        // Cancels the download notification by its fixed id.
        mNotificationManager.cancel(NOTIFICATION_DOWN_ID);
    }

}
