/*
 * Debug log with a caller-chosen tag, as AdUtil uses for its failures.
 */
package com.pelderia.pay.pa.Utile;

import android.util.Log;

public class LogUtil_ {
    public static void logStatis(String tag, String msg) {
        Log.d(tag, msg);
    }
}
