/*
 * Drives GameActivity under Robolectric against a local Backend and acts as the player, step by
 * step: it logs in on PALoginActivity, fills the real-name dialog, then presses the last view of
 * the pay page. Each step blocks in waitFor, which polls a condition and drains the main looper so
 * that posted SDK work runs between checks. next() takes started intents in order and discards
 * every screen that is not the one asked for. The SDK is pointed at the backend through
 * RPCClient's static roots before GameActivity is built, and the socket and backend are shut down
 * at the end.
 */
package com.pelderia.pay.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelderia.pay.R;
import com.pelderia.pay.callback.MyWebSocket;
import com.pelderia.pay.pa.activity.PALoginActivity;
import com.pelderia.pay.pa.activity.PaayActivity;
import com.pelderia.pay.pa.http.RPCClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.Backend;

/**
 * Runs GameActivity under Robolectric against the backend stand-in and plays the player's part:
 * fills the login screen, the real-name dialog pay asks for, and presses pay on the pay page.
 * Not a test: it asserts nothing. Started by `mvn -B -Pexample test`.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    /**
     * The Robolectric application; shadowOf(app) is the queue that next() reads started activities
     * from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Steps run strictly in order, and each one relies on the screen the step before it opened. A
     * waitFor that times out throws IllegalStateException, which fails the run.
     */
    @Test
    public void run() throws Exception {
        // Starts the backend that the whole run talks to; it serves account player1/secret1.
        Backend backend = Backend.demo(0);
        // Must be set before GameActivity is created, because init reads the config root.
        RPCClient.PAPA_CONFIG_ROOT = backend.url();
        System.out.println("[example] backend stand-in at " + backend.url() + ", account player1/secret1");
        // The game's manifest meta-data
        Bundle meta = new Bundle();
        meta.putString("PA_APP_KEY", "demo_app_key");
        meta.putString("PA_APP_PRIVATE_KEY", "demo_private_key");
        // Puts the keys into the package's meta-data, where MetaUtils.getAppKey and
        // getAppPrivateKey look for them.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;

        // setup() runs onCreate, which calls initConfig and init.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Login is pressed only after RPCClient's account root has become the backend's url;
        // earlier, login would go elsewhere.
        waitFor(() -> backend.url().equals(RPCClient.PAPA_ACCOUNTROOT));
        game.login();

        // Skips any other screen that login starts before the login page.
        PALoginActivity login = next(PALoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("player1");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        // The click starts the login request; what follows arrives through posted main-thread work
        // that waitFor drains.
        login.findViewById(R.id.btn_login).performClick();

        // Waits for a dialog that holds et_code. The latest dialog can briefly be another one,
        // such as a loading dialog without that view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null);
        Dialog realName = ShadowDialog.getLatestDialog();
        ((EditText) realName.findViewById(R.id.et_name)).setText("张三");
        ((EditText) realName.findViewById(R.id.et_code)).setText("110101199003071233");
        // Submitting the real-name dialog lets the flow continue, and the game then calls pay.
        realName.findViewById(R.id.btn_comit).performClick();

        PaayActivity pay = next(PaayActivity.class);
        // The first child of the content view is the page's root. Its last child is the one this
        // run clicks as the pay button.
        ViewGroup page = (ViewGroup) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(page.getChildCount() - 1).performClick();
        // The run ends once the pay page finishes itself.
        waitFor(pay::isFinishing);

        // Closes the static socket that login opened so that no thread outlives the run.
        MyWebSocket.close();
        backend.stop();
    }

    /** Runs the next screen of type the SDK starts, passing over the others (permission request, bind-phone ad). */
    private <T extends Activity> T next(Class<T> type) throws InterruptedException {
        while (true) {
            // A one-element array lets the lambda hand back the intent it popped.
            final Intent[] started = new Intent[1];
            // Each poll pops an intent, so skipped screens are gone for good; if none arrives
            // within 15 s, the run throws.
            waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
            // Intents without a component, such as implicit ones, never match and are skipped.
            if (started[0].getComponent() != null && started[0].getComponent().getClassName().equals(type.getName())) {
                // Builds the activity from the started intent so that its extras reach onCreate.
                return Robolectric.buildActivity(type, started[0]).setup().get();
            }
        }
    }

    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // The deadline is 15000 ms of wall time from the call.
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("the example stopped waiting");
            }
            // The sleep gives network threads time to deliver before the looper is drained.
            Thread.sleep(10);
            // Runs the tasks queued on the main looper, such as callbacks posted from background
            // threads; without this, no UI reaction would ever happen.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
