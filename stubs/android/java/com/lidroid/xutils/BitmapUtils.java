// Stand-in for xUtils 2's BitmapUtils: loads an image from a URL or a file path on a background thread into a view.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    /** The last uri asked for each view, so a recycled view shows only its latest image. */
    private static final Map<View, String> PENDING = new WeakHashMap<View, String>();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null);
    }

    /** An ImageView gets the image as its content, any other view as its background. */
    public <T extends View> void display(final T container, final String uri, final BitmapDisplayConfig config) {
        synchronized (PENDING) {
            PENDING.put(container, uri);
        }
        if (config != null && config.getLoadingDrawable() != null) {
            show(container, config.getLoadingDrawable());
        }
        // Each call downloads or decodes the image anew. xUtils keeps loaded bitmaps in memory and
        // disk caches, but this stub caches nothing.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    if (uri.startsWith("http://") || uri.startsWith("https://")) {
                        InputStream in = new URL(uri).openStream();
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    } else {
                        bitmap = BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri);
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                final Drawable drawable = bitmap != null ? new BitmapDrawable(context.getResources(), bitmap)
                        : config != null ? config.getLoadFailedDrawable() : null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (PENDING) {
                            if (PENDING.get(container) != uri) {
                                return;
                            }
                            PENDING.remove(container);
                        }
                        if (drawable != null) {
                            show(container, drawable);
                        }
                    }
                });
            }
        });
    }

    private static void show(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
