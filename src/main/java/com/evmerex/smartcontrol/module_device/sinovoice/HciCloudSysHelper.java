/*
 * Starts the speech SDK with the credentials held by AccountInfo and shuts it down again. The
 * calls must run in this order: AccountInfo.loadAccountInfo, then init, and release when the SDK
 * is done.
 */
package com.evmerex.smartcontrol.module_device.sinovoice;

import android.content.Context;

import com.evmerex.smartcontrol.framework.tool.LogUtil;
import com.sinovoice.hcicloudsdk.api.HciCloudSys;
import com.sinovoice.hcicloudsdk.common.InitParam;

/**
 * 灵云SDK初始化管理类: starts and stops the speech SDK with the loaded account.
 */
public class HciCloudSysHelper {

    private static HciCloudSysHelper mInstance;

    public static HciCloudSysHelper getInstance() {
        if (mInstance == null)
            mInstance = new HciCloudSysHelper();
        return mInstance;
    }

    public void init(Context context) {
        AccountInfo accountInfo = AccountInfo.getInstance();
        InitParam initParam = new InitParam();
        initParam.addParam("authPath", context.getFilesDir().getAbsolutePath());
        // Only the cloud URL, developer key and app key go into the init parameters; capKey is not
        // passed here.
        initParam.addParam("cloudUrl", accountInfo.getCloudUrl());
        initParam.addParam("developerKey", accountInfo.getDeveloperKey());
        initParam.addParam("appKey", accountInfo.getAppKey());
        int errCode = HciCloudSys.hciInit(initParam.getStringConfig(), context);
        // A failed init is only logged, and because init returns nothing, callers cannot tell that
        // it failed.
        if (errCode != HciCloudSys.HCI_ERR_NONE) {
            LogUtil.logError("hciInit error: " + errCode);
        }
    }

    public void release() {
        HciCloudSys.hciRelease();
    }
}
