/*
 * Stateless helpers for Wi-Fi names, thread sleeps, recursive file deletion and password strength,
 * all working only on their arguments.
 */
package com.landalia.utils;

import java.io.File;

public class Utils {

    /**
     * 去掉 WifiInfo.getSSID() 两端的引号
     */
    public static String getWifiName(String ssid) {
        // The length check keeps a lone quote character, which both starts and ends with a quote,
        // from being cut; for example "\"home\"" becomes "home".
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static void sleepThread(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Children are removed first because File.delete cannot remove a non-empty directory; a
        // plain file lists null children and comes straight here.
        file.delete();
    }

    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /**
     * 少于6位或只有数字的密码为弱密码
     */
    public static boolean isWeakPassword(String password) {
        return password == null || password.length() < 6 || isNumeric(password);
    }
}
