/*
 * Exercises PPayCenter.pay and payv2 against the test backend, collecting each result code in
 * order. The backend never reports an order paid unless a test sets its state, so a pay page that
 * completes reports unpaid. The native pay page and the H5 page are both driven by hand: the first
 * by pressing its last view, the second by closing it once the test has marked its order paid.
 */
package com.pelderia.pay;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.pelderia.pay.pa.activity.PaayActivity;
import com.pelderia.pay.pa.activity.ShareWebActivity;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.business.PaayArg;
import com.pelderia.pay.pa.http.RPCClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class PayTest extends SdkTestBase {
    /**
     * Every result code reported to the game, in order. Tests clear it between steps so each
     * assertion sees only the last call's codes.
     */
    private final List<Integer> codes = new ArrayList<>();

    /**
     * Builds a fixed order in which only the amount varies. PA_OPEN_UID 10001 matches the first
     * uid a fresh backend hands out.
     */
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
        PaayActivity page = nextScreen(PaayActivity.class);
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The pay button is taken to be the last child of the page's root layout.
        root.getChildAt(root.getChildCount() - 1).performClick();
        waitFor(() -> !codes.isEmpty());
    }

    @Test
    public void payAsksNoUserThenTheRealNameThenTheBackendAnswersUnpaid() {
        startGame();
        PPayCenter.pay(order("6"), codes::add);
        // This assertion runs without waiting, so the code 1006 must be reported synchronously
        // when pay is called before any login.
        assertEquals(List.of(1006), codes);
        codes.clear();
        logIn("player1", "secret1");
        PPayCenter.pay(order("6"), codes::add);
        submit("张三", "110101199003071233"); // the real name pay asks of an uncertified player
        payOnPage();
        // 1003 is the unpaid result: the backend's state() stores and returns "unpaid" for any
        // order it has not seen.
        assertEquals(List.of(1003), codes);
    }

    @Test
    public void payv2RefusesAnEmptyAmountAndTheBackendAnswersUnpaid() {
        logIn("player1", "secret1");
        PPayCenter.payv2(game, order(""), codes::add);
        // An empty amount is refused at once with 1002, without opening a pay page.
        assertEquals(List.of(1002), codes);
        codes.clear();
        PPayCenter.payv2(game, order("six"), codes::add);
        payOnPage();
        // A non-numeric amount still opens the page, but after the press it also ends in 1002.
        assertEquals(List.of(1002), codes);
        codes.clear();
        PPayCenter.payv2(game, order("6"), codes::add);
        payOnPage();
        assertEquals(List.of(1003), codes);
    }

    @Test
    public void payTellsTheGameWhenTheRealNameQueryFails() {
        logIn("player1", "secret1");
        RPCClient.SDK_ANTI_ADDICTION_URL = "http://127.0.0.1:1/"; // nothing listens there
        PPayCenter.pay(order("6"), codes::add);
        waitFor(() -> !codes.isEmpty());
        // 1015 is the code expected when the anti-addiction request cannot connect.
        assertEquals(List.of(1015), codes);
    }

    @Test
    public void closingTheH5PayPageTellsTheGameTheOrdersState() {
        backend.payInterface = 2;
        logIn("player1", "secret1");
        PPayCenter.payv2(game, order("six"), codes::add);
        assertEquals(List.of(1002), codes);
        codes.clear();
        PPayCenter.payv2(game, order("6"), codes::add);
        ActivityController<ShareWebActivity> page = Robolectric.buildActivity(ShareWebActivity.class,
                nextStarted(ShareWebActivity.class)).setup();
        // The order appears in backend.orders only once the H5 page has requested h5pay, which
        // registers it as unpaid.
        waitFor(() -> backend.orders.containsKey("order-1"));
        // Marking the order paid before the page closes makes 1000, rather than the unpaid code,
        // the expected result.
        backend.orders.put("order-1", "paid");
        page.get().finish();
        // The result is expected only after the page has been finished and taken through pause,
        // stop and destroy.
        page.pause().stop().destroy();
        waitFor(() -> !codes.isEmpty());
        assertEquals(List.of(1000), codes);
    }
}
