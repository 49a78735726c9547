/*
 * Each call starts a new thread that opens the URL, decodes a bitmap and posts it to the view,
 * with no cache or cancelling.
 */
package com.pelderia.pay.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image from a URL into an ImageView off the main thread.
 */
public class ImageLoader {
    public static void load(final ImageView view, final String url) {
        // A null view or an empty URL does nothing.
        if (view == null || StringUtils.isEmpty(url)) {
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // The bitmap is set on the view's own thread; if decoding fails, the view
                    // keeps its old image.
                    view.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                // Network and decoding errors are only logged.
                Logger.d("image " + url + " not loaded: " + e);
            }
        }).start();
    }
}
