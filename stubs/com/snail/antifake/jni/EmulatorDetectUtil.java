// Stand-in for the native emulator detector, which is not served by any registry.
// It judges from the build fingerprint.
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

public class EmulatorDetectUtil {
    public static boolean isEmulator(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT).toLowerCase();
        return fingerprint.contains("generic") || fingerprint.contains("robolectric") || fingerprint.contains("emulator");
    }
}
