package com.pelderia.pay.core;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception and hands it on to the handler that was there before.
 */
public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public DefaultExceptionHandler(Context context) {
        this.context = context;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("PPaySdk", "uncaught in " + t.getName() + " of " + context.getPackageName(), e);
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }
}
