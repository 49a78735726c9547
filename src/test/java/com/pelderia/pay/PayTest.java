package com.pelderia.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelderia.pay.pa.activity.PALoginActivity;
import com.pelderia.pay.pa.activity.PaayActivity;
import com.pelderia.pay.pa.activity.ShareWebActivity;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.business.PaayArg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class PayTest extends SdkTestBase {
    private final List<Integer> codes = new ArrayList<>();

    /** The game starts with the SDK's permissions granted, so init asks none; login ignores a call within 500 ms. */
    @Override
    protected void startGame() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        super.startGame();
    }

    private void logIn() throws InterruptedException {
        backend.addAccount("player1", "secret1");
        Thread.sleep(500);
        List<Integer> login = new ArrayList<>();
        PPayCenter.login(game, result -> login.add(result.getCode()));
        PALoginActivity screen = next(PALoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_account)).setText("player1");
        ((EditText) screen.findViewById(R.id.et_password)).setText("secret1");
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(() -> !login.isEmpty());
    }

    /** The next screen of type the SDK starts, passing over others (the bind-phone ad). */
    private <T extends Activity> ActivityController<T> next(Class<T> type) {
        while (true) {
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
            if (started[0].getComponent().getClassName().equals(type.getName())) {
                return Robolectric.buildActivity(type, started[0]);
            }
        }
    }

    private static PaayArg order(String amount) {
        PaayArg arg = new PaayArg();
        arg.MONEY_AMOUNT = amount;
        arg.APP_ORDER_ID = "order-1";
        arg.APP_NAME = "Game";
        arg.APP_USER_ID = "role-1";
        arg.APP_USER_NAME = "Hero";
        arg.NOTIFY_URI = "http://127.0.0.1/notify";
        arg.PA_OPEN_UID = 10001;
        arg.PRODUCT_ID = "gems-60";
        arg.PRODUCT_NAME = "60 gems";
        arg.GAME_SERVER = "s1";
        return arg;
    }

    /** Presses pay on the native pay page and waits for the game's result. */
    private void payOnPage() {
        PaayActivity page = next(PaayActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick();
        waitFor(() -> !codes.isEmpty());
    }

    @Test
    public void payAsksNoUserThenTheRealNameThenTheBackendAnswersUnpaid() throws InterruptedException {
        startGame();
        PPayCenter.pay(order("6"), codes::add);
        assertEquals(List.of(1006), codes);
        codes.clear();
        logIn();
        PPayCenter.pay(order("6"), codes::add);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null);
        Dialog realName = ShadowDialog.getLatestDialog();
        ((EditText) realName.findViewById(R.id.et_name)).setText("张三");
        ((EditText) realName.findViewById(R.id.et_code)).setText("110101199003071233");
        realName.findViewById(R.id.btn_comit).performClick();
        payOnPage();
        assertEquals(List.of(1003), codes);
    }

    @Test
    public void payv2RefusesAnEmptyAmountAndTheBackendAnswersUnpaid() throws InterruptedException {
        startGame();
        logIn();
        PPayCenter.payv2(game, order(""), codes::add);
        assertEquals(List.of(1002), codes);
        codes.clear();
        PPayCenter.payv2(game, order("6"), codes::add);
        payOnPage();
        assertEquals(List.of(1003), codes);
    }

    @Test
    public void closingTheH5PayPageTellsTheGameTheOrdersState() throws InterruptedException {
        backend.payInterface = 2;
        startGame();
        logIn();
        PPayCenter.payv2(game, order("6"), codes::add);
        ActivityController<ShareWebActivity> page = next(ShareWebActivity.class).setup();
        waitFor(() -> backend.orders.containsKey("order-1"));
        backend.orders.put("order-1", "paid");
        page.get().finish();
        page.pause().stop().destroy();
        waitFor(() -> !codes.isEmpty());
        assertEquals(List.of(1000), codes);
    }
}
