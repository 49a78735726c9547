package com.pelderia.pay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.pelderia.pay.callback.MyWebSocket;
import com.pelderia.pay.core.DialogUtils;
import com.pelderia.pay.pa.activity.AdvertActivity;
import com.pelderia.pay.pa.activity.PALoginActivity;
import com.pelderia.pay.pa.business.LoginResult;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.http.RPCClient;
import com.pelderia.pay.widget.dialog.AuthenticationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Backend;

/**
 * Starts the backend stand-in and a game Activity whose meta-data carries the app's keys.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected static final String APP_KEY = "test_app_key";
    protected static final String PRIVATE_KEY = "test_private_key";
    protected Backend backend;
    protected Application app;
    protected Activity game;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend().addApp(APP_KEY, PRIVATE_KEY).start(0);
        RPCClient.PAPA_CONFIG_ROOT = backend.url();
        app = RuntimeEnvironment.getApplication();
        PPayCenter.setUserInfo(null);
    }

    @After
    public void stopBackend() throws Exception {
        MyWebSocket.close();
        backend.stop();
    }

    protected void setMetaData(Bundle meta) {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = meta;
    }

    protected Bundle keys() {
        Bundle meta = new Bundle();
        meta.putString("PA_APP_KEY", APP_KEY);
        meta.putString("PA_APP_PRIVATE_KEY", PRIVATE_KEY);
        return meta;
    }

    /**
     * The game's start: meta-data, initConfig in the Application, init in its Activity, config loaded.
     * The player granted the SDK's permissions before, so init asks none and starts no screen of its own;
     * the wait passes login's guard against a call within 500 ms of an earlier test's.
     */
    protected void startGame() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        setMetaData(keys());
        PPayCenter.initConfig(app);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        PPayCenter.init(game);
        waitFor(() -> backend.url().equals(RPCClient.PAPAPAYROOT) && !backend.records("pay/type").isEmpty());
    }

    /** Types name and password into the login screen that the SDK started and presses login. */
    protected PALoginActivity typeLogin(String name, String password) {
        PALoginActivity screen = nextScreen(PALoginActivity.class);
        ((EditText) screen.findViewById(R.id.et_account)).setText(name);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    /** Starts the game if it is not yet, logs a new player in through PPayCenter.login; returns the game's result. */
    protected LoginResult logIn(String name, String password) {
        backend.addAccount(name, password);
        if (game == null) {
            startGame();
        }
        LoginResult[] got = new LoginResult[1];
        PPayCenter.login(game, result -> got[0] = result);
        typeLogin(name, password);
        waitFor(() -> got[0] != null);
        nextScreen(AdvertActivity.class); // the stand-in's bind-phone ad for an account without a phone
        return got[0];
    }

    /** Waits for the dialog of type, the newest one shown. */
    protected static Dialog shown(Class<? extends Dialog> type) {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Types name and ID number into the real-name dialog and submits them. */
    protected static Dialog submit(String name, String idCard) {
        Dialog dialog = shown(AuthenticationDialog.class);
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(idCard);
        dialog.findViewById(R.id.btn_comit).performClick();
        return dialog;
    }

    /** A dialog callback that records each press in got, as "left" or "right". */
    protected static DialogUtils.ConfirmDialogCall recorder(List<String> got) {
        return new DialogUtils.ConfirmDialogCall() {
            @Override
            public void onLeftClick() {
                got.add("left");
            }

            @Override
            public void onRightClick() {
                got.add("right");
            }
        };
    }

    /** Runs the main looper until cond holds, while the requests go on in their threads. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the next screen the SDK starts and runs it. */
    protected <T extends Activity> T nextScreen(Class<T> type) {
        return Robolectric.buildActivity(type, nextStarted(type)).setup().get();
    }

    /** Waits for the next screen the SDK starts, which must be of type; returns its intent. */
    protected Intent nextStarted(Class<? extends Activity> type) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (!next[0].getComponent().getClassName().equals(type.getName())) {
            fail("started " + next[0].getComponent().getClassName());
        }
        return next[0];
    }
}
