/*
 * Drives login and account flows through PPayCenter against the test backend, typing into the
 * SDK's own screens and dialogs under Robolectric. Most tests begin with SdkTestBase.logIn, which
 * starts the game, logs a fresh backend account in and returns the game's LoginResult. Later calls
 * reuse that session's uid and token. Callback results are caught in small arrays and awaited with
 * waitFor, which keeps running the main looper until the condition holds.
 */
package com.pelderia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelderia.pay.callback.MyWebSocket;
import com.pelderia.pay.pa.activity.MGMainActivity;
import com.pelderia.pay.pa.activity.PALoginActivity;
import com.pelderia.pay.pa.business.LoginResult;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.dto.LogoutResult;
import com.pelderia.pay.pa.service.FloatWindowService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LoginTest extends SdkTestBase {

    @Test
    public void loginWithGoodPasswordGivesTokenAndOpensSocket() {
        LoginResult result = logIn("player1", "secret1");
        // 1001 is the code the game gets for a successful login. The uid is 10001 because each
        // test gets a new backend whose uids start at 10001, and player1 is its first account.
        assertEquals(1001, result.getCode());
        assertEquals(10001, result.getOpenUid());
        // the stand-in keeps only a socket whose uid and token it gave out
        waitFor(() -> !backend.records("socket").isEmpty());
        assertTrue(backend.records("socket").get(0).contains("uid=10001&token=" + result.getToken()));
        // Each pass moves the main looper's clock 20 s forward so that delayed tasks come due. The
        // loop ends once the backend has recorded a heart message sent over the socket.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            return backend.records("socket/message").contains("{\"type\":\"heart\"}");
        });
    }

    @Test
    public void loginWithWrongPasswordShowsTheError() {
        // The account is added directly rather than through logIn, so no login succeeds before the
        // wrong password is typed.
        backend.addAccount("player1", "secret1");
        startGame();
        LoginResult[] got = new LoginResult[1];
        PPayCenter.login(game, result -> got[0] = result);
        PALoginActivity screen = typeLogin("player1", "wrong");
        TextView error = screen.findViewById(R.id.tv_error);
        // The wait needs both conditions: the backend must have seen the login request, and the
        // error view must have text.
        waitFor(() -> !backend.records("account/login").isEmpty() && error.getText().length() > 0);
        assertEquals("账号或密码错误", error.getText().toString());
        // A failed login must leave the game's callback uncalled.
        assertNull(got[0]);
    }

    @Test
    public void changeAccountLogsInTheOtherAccount() {
        logIn("player1", "secret1");
        // player2 gets uid 10002, because player1 already took 10001 in this backend.
        int uid = backend.addAccount("player2", "secret2");
        LoginResult[] got = new LoginResult[2];
        // The registered change-account callback and the callback passed to changeAccount must
        // both receive the new login, with the same token.
        PPayCenter.initChangAccountCallback(result -> got[1] = result);
        int[] status = new int[1];
        PPayCenter.changeAccount(result -> {
            got[0] = result;
            status[0] = result.getRealNameStatus(); // as the game reads it in its callback
        });
        typeLogin("player2", "secret2");
        waitFor(() -> got[0] != null && got[1] != null);
        assertEquals(1001, got[0].getCode());
        // 3 is the backend's not-certified state. player2 has no ID card, so autonym gives 3.
        assertEquals(3, status[0]);
        assertEquals(uid, got[0].getOpenUid());
        assertEquals(got[0].getToken(), got[1].getToken());
    }

    @Test
    public void checkTokenAcceptsTheLoginTokenOnly() {
        LoginResult result = logIn("player1", "secret1");
        Boolean[] valid = new Boolean[2];
        // Both checks run at once. The backend matches uid and token against the tokens it issued,
        // so "forged" matches none, while the real token passes.
        PPayCenter.checkToken(result.getOpenUid(), result.getToken(), ok -> valid[0] = ok);
        PPayCenter.checkToken(result.getOpenUid(), "forged", ok -> valid[1] = ok);
        waitFor(() -> valid[0] != null && valid[1] != null);
        assertTrue(valid[0]);
        assertFalse(valid[1]);
    }

    @Test
    public void loginOutDialogLogsOut() {
        LoginResult result = logIn("player1", "secret1");
        LogoutResult[] got = new LogoutResult[1];
        PPayCenter.loginOut(game, 1, r -> got[0] = r);
        // Pressing the dialog's left button is what completes the logout. Afterwards the session
        // flag is cleared and the websocket reference is gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertEquals(1001, got[0].getCode());
        assertEquals(result.getOpenUid(), got[0].getOpenUid());
        assertFalse(PPayCenter.loginSuccess);
        assertNull(MyWebSocket.getWebSocketV2());
    }

    @Test
    public void floatWindowOpensTheUserCentreOfTheAccount() {
        LoginResult result = logIn("player1", "secret1");
        PPayCenter.onResume(game);
        // Robolectric only records a started service, so the test takes the intent and builds
        // FloatWindowService itself.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), start.getComponent().getClassName());
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class, start).create().get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        // The float window's views are added through the WindowManager, and the first Button among
        // them opens the user centre.
        windows.getViews().stream().filter(view -> view instanceof Button).findFirst().get().performClick();
        ViewGroup centre = nextScreen(MGMainActivity.class).findViewById(android.R.id.content);
        // The user centre's first content child holds one TextView per line: account name first,
        // then UID.
        ViewGroup lines = (ViewGroup) centre.getChildAt(0);
        assertEquals("账号: player1", ((TextView) lines.getChildAt(0)).getText().toString());
        assertEquals("UID: " + result.getOpenUid(), ((TextView) lines.getChildAt(1)).getText().toString());
    }

    @Test
    public void perfectAccountBarClosesAndStopsItsCountdown() throws InterruptedException {
        startGame();
        List<String> got = new ArrayList<>();
        // The bar gets a 1000 ms countdown, and the recorder logs each button press as "left" or
        // "right".
        PPayCenter.ToastAccount3("请完善账号", "去完善", 1000, recorder(got));
        PopupWindow bar = shadowOf(app).getLatestPopupWindow();
        bar.getContentView().findViewById(R.id.btn_perfect).performClick();
        // Half a second of looper time lets the press's dismissal run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("right"), got);
        assertFalse(bar.isShowing());
        PPayCenter.ToastAccount3("请完善账号", "去完善", 1000, recorder(got));
        PopupWindow next = shadowOf(app).getLatestPopupWindow();
        Thread.sleep(1500); // one tick of the new bar's 1 s countdown
        shadowOf(Looper.getMainLooper()).idle();
        // The new bar must still be showing after a countdown tick. This shows that the closed
        // first bar's countdown no longer acts on it.
        assertTrue(next.isShowing());
        next.getContentView().findViewById(R.id.btn_perfect).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
