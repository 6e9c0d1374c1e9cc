// Stand-in for the phone camera's QR scanner: "scans" the label text set here (by the phone stand-in or a test) or kept in qr_label.txt.
package com.scanner;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.Scanner;

public class QRScanner {
    public interface Callback {
        void onScanned(String text);
    }

    /** The text of the label held in front of the camera; null reads qr_label.txt. */
    public static String label;

    public static void scan(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String text = label;
            if (text == null) {
                InputStream in = QRScanner.class.getClassLoader().getResourceAsStream("qr_label.txt");
                text = in == null ? "" : new Scanner(in, "UTF-8").useDelimiter("\\A").next().trim();
            }
            callback.onScanned(text);
        });
    }
}
