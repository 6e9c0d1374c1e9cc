/*
 * Holds app-wide values in static final fields: a zero result code, the first page number for
 * paging, a countdown length, and folder paths built from the external storage root.
 */
package com.evmerex.smartcontrol.framework;

import android.os.Environment;

public class Constant {
    public static final int ERROR_CODE_OK = 0;

    public static final int Paging_Start = 1;
    public static final int ResetAuthCodeTime = 60;//验证码发送成功以后的倒计时时间

    /**
     * Evaluated once when the class loads; TempFolder appends "temp/" to it, giving
     * <root>/SweepRobot/temp/.
     */
    public static final String AppFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SweepRobot/";
    public static final String TempFolder = AppFolder + "temp/";
    public static final String APP_CONFIG_FILE_NAME = "AppConfig.json";
    /** The app's signature permission (manifest); its receivers take only broadcasts from holders. */
    public static final String BROADCAST_PERMISSION = "com.evmerex.smartcontrol.permission.BROADCAST";
}
