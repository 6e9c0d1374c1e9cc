/*
 * Loads the speech SDK credentials from an asset properties file into a lazily created singleton
 * and exposes them through getters. loadAccountInfo must run before the getters are read, because
 * until then they return null.
 */
package com.evmerex.smartcontrol.module_device.sinovoice;

import android.content.Context;

import com.evmerex.smartcontrol.framework.tool.LogUtil;
import com.evmerex.smartcontrol.framework.tool.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 灵云授权信息: read from the asset AccountInfo.txt (appKey, developerKey, cloudUrl, capKey), which
 * comes with the speech licence.
 */
public class AccountInfo {

    private static final String ACCOUNT_FILE = "AccountInfo.txt";
    private static AccountInfo mInstance;

    private String mAppKey;
    private String mDeveloperKey;
    private String mCloudUrl;
    private String mCapKey;

    public static AccountInfo getInstance() {
        // The first call creates the instance, and every later call returns that same object.
        if (mInstance == null)
            mInstance = new AccountInfo();
        return mInstance;
    }

    /**
     * False when the file is missing or any of its four values is empty.
     */
    public boolean loadAccountInfo(Context context) {
        Properties props = new Properties();
        try {
            // Properties.load reads key=value lines, and a key absent from the file makes
            // getProperty return null below.
            InputStream is = context.getAssets().open(ACCOUNT_FILE);
            props.load(is);
            is.close();
        } catch (IOException e) {
            LogUtil.logError("AccountInfo: " + e.getMessage());
            return false;
        }
        // The fields are assigned before the check, so a false result still leaves whatever values
        // were read in place. After an IOException the earlier values stay.
        mAppKey = props.getProperty("appKey");
        mDeveloperKey = props.getProperty("developerKey");
        mCloudUrl = props.getProperty("cloudUrl");
        mCapKey = props.getProperty("capKey");
        return StringUtil.isNotNull(mAppKey) && StringUtil.isNotNull(mDeveloperKey)
                && StringUtil.isNotNull(mCloudUrl) && StringUtil.isNotNull(mCapKey);
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getDeveloperKey() {
        return mDeveloperKey;
    }

    public String getCloudUrl() {
        return mCloudUrl;
    }

    public String getCapKey() {
        return mCapKey;
    }
}
