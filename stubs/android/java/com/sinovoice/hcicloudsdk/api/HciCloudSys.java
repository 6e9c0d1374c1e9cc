// Stand-in for the speech SDK's system init (SDK not served): checks that the init config names an account; the account's licence
// can't be verified with the vendor here, so it is always refused.
package com.sinovoice.hcicloudsdk.api;

import android.content.Context;

import com.sinovoice.hcicloudsdk.common.BaseConfig;

import java.util.Map;

public class HciCloudSys {
    public static final int HCI_ERR_NONE = 0;
    public static final int HCI_ERR_CONFIG_INVALID = 1;
    public static final int HCI_ERR_SYS_NOT_INIT = 2;
    public static final int HCI_ERR_AUTH_FAILED = 3;

    /** Needs appKey, developerKey, cloudUrl and authPath in the config; then the licence is refused. */
    public static synchronized int hciInit(String config, Context context) {
        Map<String, String> params = BaseConfig.parse(config);
        for (String key : new String[]{"appKey", "developerKey", "cloudUrl", "authPath"}) {
            String v = params.get(key);
            if (v == null || v.isEmpty() || "null".equals(v)) {
                return HCI_ERR_CONFIG_INVALID;
            }
        }
        return HCI_ERR_AUTH_FAILED;
    }

    /** Nothing was ever started, as every init is refused. */
    public static synchronized int hciRelease() {
        return HCI_ERR_SYS_NOT_INIT;
    }
}
