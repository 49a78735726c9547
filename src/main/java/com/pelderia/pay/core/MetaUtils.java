/*
 * Every meta-data getter goes through meta(), which reads the app's own manifest meta-data and
 * gives back text, or "" when the key is missing or the lookup fails. getInstallCode turns that
 * text into an int. The device-id getters work without meta-data: getIMEI prefers the telephony id
 * and otherwise uses the Android id, and getIDFinal hashes build fields.
 */
package com.pelderia.pay.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Reads the game's meta-data from its AndroidManifest.xml and the device's ids.
 */
public class MetaUtils {

    /**
     * Absent meta-data, a missing key or a failing lookup all give "", so callers never see null.
     */
    private static String meta(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            if (data == null || data.get(key) == null) {
                return "";
            }
            // String.valueOf turns non-string values into text; an integer meta-data 1 becomes
            // "1".
            return String.valueOf(data.get(key));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppKey(Context context) {
        return meta(context, "PA_APP_KEY");
    }

    public static String getAppPrivateKey(Context context) {
        return meta(context, "PA_APP_PRIVATE_KEY");
    }

    public static String getQdCode(Context context) {
        return meta(context, "PA_QD_CODE");
    }

    public static String getBaiduCountID(Context context) {
        return meta(context, "PA_BAIDU_COUNT_ID");
    }

    public static String getAppName(Context context) {
        return meta(context, "PA_APP_NAME");
    }

    public static String getGameId(Context context) {
        return meta(context, "PA_GAME_ID");
    }

    public static int getInstallCode(Context context) {
        try {
            // An empty or non-numeric code gives 0; a value of 1 asks for install.apk in the
            // assets.
            return Integer.parseInt(meta(context, "PA_INSTALL_CODE"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null Android id becomes "".
        return id == null ? "" : id;
    }

    /**
     * The device id where the phone permission is granted, else the Android id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // A null context gives "" at once.
        if (context == null) {
            return "";
        }
        try {
            // The telephony id is read only when READ_PHONE_STATE is granted; a SecurityException
            // is caught and logged.
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String id = tm.getDeviceId();
                if (StringUtils.isNotEmpty(id)) {
                    return id;
                }
            }
        } catch (Exception e) {
            Logger.d("no device id: " + e);
        }
        // Reached when there is no permission, no id, or an error.
        return getAndroidId(context);
    }

    /**
     * An id made from the device's build, the same on each start.
     */
    public static String getIDFinal() {
        // Only build properties are used, so the id is the same on every start and on every device
        // of the same build.
        String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // Hex of the 32-bit hash, at most 8 digits; a hash of -1 gives "ffffffff".
        return Integer.toHexString(build.hashCode());
    }
}
