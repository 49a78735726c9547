/*
 * Debug logs under the tag PPaySdk, the tag DefaultExceptionHandler also uses.
 */
package com.pelderia.pay.core;

import android.util.Log;

public class Logger {
    private static final String TAG = "PPaySdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
