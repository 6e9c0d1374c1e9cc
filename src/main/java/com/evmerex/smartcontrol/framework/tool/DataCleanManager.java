/*
 * Measures and empties the app's cache directories. A recursive walk sums file lengths for the
 * size, which is then formatted in binary units. A second walk deletes everything below each cache
 * directory but keeps the directories themselves.
 */
package com.evmerex.smartcontrol.framework.tool;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清理: the internal cache and, when mounted, the external cache
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only when FileOperateUtil reports a mounted card; a null
        // directory counts as 0.
        if (FileOperateUtil.hasSdcard()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        if (FileOperateUtil.hasSdcard()) {
            deleteContent(context.getExternalCacheDir());
        }
    }

    private static void deleteContent(File dir) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContent(child);
            // Children are emptied before their own delete, since File.delete fails on a non-empty
            // directory.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles returns null for a plain file, so its length is counted instead.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * e.g. 0B, 512B, 1.50KB, 2.00MB
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int i = 0;
        // Divides by 1024 until below 1024 or at GB, e.g. 1572864 bytes is 1536.0 KB and then
        // prints as 1.50MB. Anything larger stays in GB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }
}
