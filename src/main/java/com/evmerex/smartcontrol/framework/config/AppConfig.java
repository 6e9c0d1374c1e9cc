/*
 * Loads the app's settings from a JSON file bundled in assets. The whole file is read into memory,
 * decoded as UTF-8 and mapped onto AppInfo with fastjson.
 */
package com.evmerex.smartcontrol.framework.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evmerex.smartcontrol.framework.Constant;
import com.evmerex.smartcontrol.framework.tool.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 读取 assets 下的 APP 配置文件 (Constant.APP_CONFIG_FILE_NAME)
 */
public class AppConfig {

    /**
     * Never returns null: a missing or broken file gives an empty AppInfo.
     */
    public static AppInfo getAppConfigInfo(Context context) {
        AppInfo info = null;
        try {
            InputStream in = context.getAssets().open(Constant.APP_CONFIG_FILE_NAME);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            // A failure while opening, reading or parsing, such as a missing file or bad JSON, is
            // only logged. The caller then gets an AppInfo whose fields are all null.
            info = JSON.parseObject(out.toString("UTF-8"), AppInfo.class);
        } catch (Exception e) {
            LogUtil.logError("读取配置文件失败: " + e);
        }
        return info != null ? info : new AppInfo();
    }
}
