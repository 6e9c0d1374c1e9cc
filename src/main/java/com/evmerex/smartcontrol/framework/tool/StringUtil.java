/*
 * Null-or-empty checks for strings.
 */
package com.evmerex.smartcontrol.framework.tool;

public class StringUtil {

    /**
     * 非null且非空串
     */
    public static boolean isNotNull(String str) {
        // Whitespace counts as content, so " " passes.
        return str != null && str.length() > 0;
    }

    /**
     * null或空串
     */
    public static boolean isNullOrEmpty(String str) {
        return !isNotNull(str);
    }
}
