/*
 * Two file helpers: one checks that external storage is mounted, and the other makes a folder path
 * and returns a File inside it.
 */
package com.evmerex.smartcontrol.framework.tool;

import android.os.Environment;

import java.io.File;

public class FileOperateUtil {

    /**
     * SD卡是否可用
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 创建目录并返回其中的文件 (文件本身不创建); null when the folder cannot be made
     */
    public static File createFolder(String folder, String fileName) {
        File dir = new File(folder);
        // mkdirs also creates any missing parent folders.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, fileName);
    }
}
