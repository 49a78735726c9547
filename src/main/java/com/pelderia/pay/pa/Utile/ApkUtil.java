/*
 * Reads an installed package's name and version code through the PackageManager, using one shared
 * instance.
 */
package com.pelderia.pay.pa.Utile;

import android.content.Context;
import android.content.pm.PackageInfo;

public class ApkUtil {
    private static final ApkUtil INSTANCE = new ApkUtil();

    public static ApkUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The installed package's version; an empty APKInfo when it is not installed.
     */
    public APKInfo getInstallAPKInfo(Context context, String packageName) {
        // When the package is not installed or the lookup fails, the info keeps packageName null
        // and versionCode 0.
        APKInfo info = new APKInfo();
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            info.packageName = pi.packageName;
            info.versionCode = pi.versionCode;
        } catch (Exception e) {
            // not installed
        }
        return info;
    }

    public static class APKInfo {
        String packageName;
        int versionCode;

        public String getPackageName() {
            return packageName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}
