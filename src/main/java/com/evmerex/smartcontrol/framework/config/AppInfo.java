package com.evmerex.smartcontrol.framework.config;

/**
 * APP配置参数: serverUrl, nvrApiUrl, crashReportUrl and deviceModel come from assets/AppConfig.json, the rest is
 * filled by RobotApplication.initAppInfo. Tests point the app elsewhere by setting the fields of
 * RobotApplication.app.getAppInfo().
 */
public class AppInfo {
    /**
     * 服务器地址, ends with "/" because the interface paths have no leading slash
     */
    public String serverUrl;
    /**
     * NVR厂商接口地址 (DeviceApi), ends with "/"
     */
    public String nvrApiUrl;
    /**
     * 崩溃上报地址 (Bugly)
     */
    public String crashReportUrl;
    public String imei;
    public String deviceModel;
    public String os;
    public String osVersion;
    public String appVersionCode;
    public String timeStamp;
    public String paramsSign;
}
