/*
 * Static readers of platform and package facts for the running app; the package-based ones return
 * "" instead of throwing.
 */
package com.evmerex.smartcontrol.framework.tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

public class PhoneInfoUtils {

    /**
     * A fixed platform name, while the version below comes from Build.
     */
    public static String getOS() {
        return "android";
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * APK签名 (字符形式), "" when it cannot be read
     */
    public static String getSignature(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signer is used, and toCharsString gives its bytes as hex text. An
            // empty array falls into the catch like any other failure.
            return signatures[0].toCharsString();
        } catch (Exception e) {
            return "";
        }
    }
}
