/*
 * Adds one Button labelled SDK to the window manager as an overlay when the service is created,
 * and removes it when the service is destroyed. Tapping the button calls PPayCenter.userCenter
 * with the service as its context. onBind returns null, so the service cannot be bound and has to
 * be started.
 */
package com.pelderia.pay.pa.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.pelderia.pay.pa.business.PPayCenter;

/**
 * A small floating button over the game that opens the user centre.
 */
public class FloatWindowService extends Service {
    private WindowManager windowManager;
    private Button button;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        button = new Button(this);
        button.setText("SDK");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PPayCenter.userCenter(FloatWindowService.this);
            }
        });
        // From API 26 the overlay type must be TYPE_APPLICATION_OVERLAY, and older versions use
        // TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input with the game window underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.START | Gravity.TOP;
        // addView can throw, for example when overlay drawing is not permitted. A null button then
        // records that no view was added, so onDestroy skips removeView, which fails for a view
        // that is not attached.
        try {
            windowManager.addView(button, params);
        } catch (Exception e) {
            button = null;
        }
    }

    @Override
    public void onDestroy() {
        if (button != null) {
            windowManager.removeView(button);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
