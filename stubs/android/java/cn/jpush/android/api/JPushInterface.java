// Stand-in for JPush's JPushInterface (push service SDK, not available here): no push, the alias is accepted.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Reports success (code 0) with the alias, as the service does once it has stored it. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}
