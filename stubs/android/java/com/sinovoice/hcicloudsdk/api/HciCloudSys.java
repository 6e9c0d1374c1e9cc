// Stand-in for the speech SDK's system init (SDK not served): checks that the init config names an account, and holds the started state.
package com.sinovoice.hcicloudsdk.api;

import android.content.Context;

import com.sinovoice.hcicloudsdk.common.BaseConfig;

import java.util.Map;

public class HciCloudSys {
    public static final int HCI_ERR_NONE = 0;
    public static final int HCI_ERR_CONFIG_INVALID = 1;
    public static final int HCI_ERR_SYS_NOT_INIT = 2;
    private static boolean sInit;

    /** Needs appKey, developerKey, cloudUrl and authPath in the config. */
    public static synchronized int hciInit(String config, Context context) {
        Map<String, String> params = BaseConfig.parse(config);
        for (String key : new String[]{"appKey", "developerKey", "cloudUrl", "authPath"}) {
            String v = params.get(key);
            if (v == null || v.isEmpty() || "null".equals(v)) {
                return HCI_ERR_CONFIG_INVALID;
            }
        }
        sInit = true;
        return HCI_ERR_NONE;
    }

    public static synchronized int hciRelease() {
        if (!sInit) {
            return HCI_ERR_SYS_NOT_INIT;
        }
        sInit = false;
        return HCI_ERR_NONE;
    }
}
