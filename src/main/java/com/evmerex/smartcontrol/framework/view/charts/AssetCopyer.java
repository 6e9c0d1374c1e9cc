/*
 * copy walks the fixed FILES list. For each name not yet on disk, it streams the asset of that
 * name into a file of the same name in getExternalFilesDir(null).
 */
package com.evmerex.smartcontrol.framework.view.charts;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the chart's data assets to the external files folder, where the chart reads them. A file
 * already there is kept.
 */
public class AssetCopyer {

    private static final String[] FILES = {"machine2.txt"};
    private Context mContext;

    public AssetCopyer(Context context) {
        mContext = context;
    }

    public void copy() throws IOException {
        File dir = mContext.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable; that case is
        // reported as an IOException instead of a null pointer.
        if (dir == null) {
            throw new IOException("no external files folder");
        }
        for (String name : FILES) {
            File file = new File(dir, name);
            if (file.exists()) {
                continue;
            }
            InputStream in = mContext.getAssets().open(name);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[4096];
                int len;
                // Copies in 4 KB chunks until read reports the end of the asset.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                // Both streams are closed even when a read or write throws, and the exception
                // still reaches the caller.
                in.close();
                out.close();
            }
        }
    }
}
