/*
 * Wraps one private SharedPreferences file in a lazily created singleton, with a getter and setter
 * for each key: location strings, user and third-party account JSON, first-login and logged-in
 * flags, language, and two IDs. Each setter uses commit, so the value is written to disk before
 * the call returns. The file is opened through RobotApplication.app, so getInstance must not run
 * before the application's onCreate has assigned it. The two JSON getters parse the stored string
 * with fastjson on every call and return null on failure.
 */
package com.evmerex.smartcontrol.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.evmerex.smartcontrol.framework.config.UserInfo;
import com.evmerex.smartcontrol.javabean.ThirdAccBean;

import java.util.Locale;

public class SharedPrefHelper {

    private static final String SP_FILE_NAME = "APPLICATION_SP";
    private static final String LONGITUDE = "LONGITUDE";
    private static final String LATITUDE = "LATITUDE";

    private static final String USERINFO = "USERINFO";
    private static final String THIRDACCINFO = "THIRDACCINFO";
    private static final String FIRSTLOGIN = "FIRSTLOGIN";
    private static final String LocalLanguage = "LocalLanguage";
    private static final String DeviceModelID = "DeviceModelID";
    private static final String SweeperID = "SweeperID";
    private static final String LoggedIn = "LoggedIn";

    /**
     * Static, but assigned only in the private constructor, which getInstance runs once.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPrefHelper sharedPrefHelper = null;

    /**
     * Synchronized so that two threads reaching first use together cannot build two instances.
     */
    public synchronized static SharedPrefHelper getInstance() {
        if (sharedPrefHelper == null) {
            sharedPrefHelper = new SharedPrefHelper();
        }
        return sharedPrefHelper;
    }

    private SharedPrefHelper() {
        sharedPreferences = RobotApplication.app.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setLongitude(String val) {
        sharedPreferences.edit().putString(LONGITUDE, val).commit();
    }

    public String getLongitude() {
        return sharedPreferences.getString(LONGITUDE, "");
    }

    public void setLatitude(String val) {
        sharedPreferences.edit().putString(LATITUDE, val).commit();
    }

    public String getLatitude() {
        return sharedPreferences.getString(LATITUDE, "");
    }

    public void setUserInfo(String result) {
        sharedPreferences.edit().putString(USERINFO, result).commit();
    }

    public UserInfo getUserInfo() {
        // Parsed again on every call, while RobotApplication.getUserInfo caches the result; any
        // parse error is caught and null is returned.
        String result = sharedPreferences.getString(USERINFO, "");
        UserInfo bean = null;
        try {
            bean = JSONObject.parseObject(result, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


    public void setThirdAccInfo(String result) {
        sharedPreferences.edit().putString(THIRDACCINFO, result).commit();
    }

    public ThirdAccBean getThirdAccInfo() {
        String result = sharedPreferences.getString(THIRDACCINFO, "");
        ThirdAccBean bean = null;
        try {
            bean = JSONObject.parseObject(result, ThirdAccBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 设置是否为第一次登陆
     *
     * @param isFirstlogin true 第一次登陆，false非第一次
     */
    public void setFirstlogin(boolean isFirstlogin) {
        sharedPreferences.edit().putBoolean(FIRSTLOGIN, isFirstlogin).commit();
    }

    public boolean getFirstLogin() {
        // Defaults to true, so an install with nothing stored counts as a first login until false
        // is saved.
        return sharedPreferences.getBoolean(FIRSTLOGIN, true);
    }

    public void setLanguage(String language) {
        sharedPreferences.edit().putString(LocalLanguage, language).commit();
    }

    public String getLanguage() {
        // Falls back to the device locale's language code, e.g. "en", when nothing is stored.
        return sharedPreferences.getString(LocalLanguage, Locale.getDefault().getLanguage());
    }

    public void setDeviceModelID(String modelid) {
        sharedPreferences.edit().putString(DeviceModelID, modelid).commit();
    }

    public String getDeviceModelID() {
        // Returns "-1" when no ID has been saved; getSweeperID uses the same default.
        return sharedPreferences.getString(DeviceModelID, "-1");
    }

    public void setSweeperID(String sweeperID) {
        sharedPreferences.edit().putString(SweeperID, sweeperID).commit();
    }

    public String getSweeperID() {
        return sharedPreferences.getString(SweeperID, "-1");
    }

    public void setLoginStatus(boolean isLogin) {
        sharedPreferences.edit().putBoolean(LoggedIn, isLogin).commit();
    }

    public boolean getLoginStatus() {
        // Defaults to false; RobotApplication's isLogin, setLoginStatus and logout all go through
        // this key.
        return sharedPreferences.getBoolean(LoggedIn, false);
    }

}
