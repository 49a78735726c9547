/*
 * Wraps a context to show short system toasts. getInstance makes a new wrapper each call, and
 * showToastSystem must run on a thread with a Looper.
 */
package com.pelderia.pay.core;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private final Context context;

    private ToastUtils(Context context) {
        this.context = context;
    }

    public static ToastUtils getInstance(Context context) {
        return new ToastUtils(context);
    }

    public void showToastSystem(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
