/*
 * Two ways to leave the game. firstStartInstallApp copies install.apk from the assets into the
 * external cache and opens the system installer on it. start wraps a URL in an IntentDateBean of
 * link type 1 and opens ShareWebActivity with it.
 */
package com.pelderia.pay.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelderia.pay.pa.activity.ShareWebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class IntentUtil {
    /**
     * The APK that a game with PA_INSTALL_CODE 1 ships in its assets for the first start.
     */
    public static final String INSTALL_ASSET = "install.apk";

    private IntentUtil() {
    }

    /**
     * Returns a new instance on each call; the context is not kept.
     */
    public static IntentUtil getInstance(Context context) {
        return new IntentUtil();
    }

    /**
     * Opens the installer for the APK in the game's assets, if it ships one.
     */
    public static void firstStartInstallApp(Context context) {
        // The copy goes to the external cache so the installer can read it from a file URI.
        File apk = new File(context.getExternalCacheDir(), INSTALL_ASSET);
        // A game without the asset throws here; the error is logged, and the method returns
        // without opening anything.
        try (InputStream in = context.getAssets().open(INSTALL_ASSET);
             OutputStream out = new FileOutputStream(apk)) {
            byte[] buf = new byte[8192];
            // Copies in 8192-byte chunks until read reports no more bytes.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            Logger.d("no " + INSTALL_ASSET + " to install: " + e);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer; the grant flag lets it read
        // the file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Opens url in the SDK's web page.
     */
    public void start(Context context, String url) {
        // An empty URL does nothing.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        IntentDateBean bean = new IntentDateBean();
        bean.setLink_type(1);
        bean.setLink_type_val(url);
        Intent intent = new Intent(context, ShareWebActivity.class);
        // ShareWebActivity receives the bean under the extra key key_intentdate.
        intent.putExtra("key_intentdate", bean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
