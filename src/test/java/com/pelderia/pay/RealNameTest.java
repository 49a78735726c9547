/*
 * Covers real-name certification and the account-completion dialogs against the test backend. ID
 * numbers are generated for a chosen age so that the backend's age check yields adult (1), minor
 * (2) or uncertified (3). The dialogs are driven through SdkTestBase.submit and shown. Results are
 * checked both in the game's callbacks and in the account state the SDK reads back.
 */
package com.pelderia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.pelderia.pay.pa.bean.AuthenticationListener;
import com.pelderia.pay.pa.bean.PerfectWarmInfo;
import com.pelderia.pay.pa.bean.PrefectGuide;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.dto.AccountUtil;
import com.pelderia.pay.widget.dialog.AgeStateDialog;
import com.pelderia.pay.widget.dialog.AntiAddictionDialog;
import com.pelderia.pay.widget.dialog.PerfectAccountDialog;
import com.pelderia.pay.widget.dialog.PerfectDialogManger;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class RealNameTest extends SdkTestBase {
    /**
     * The uid of the account that login() last logged in, used to read its real-name status.
     */
    private int uid;

    /** A new player logs in through the login screen. */
    private void login(String name) {
        // Each call adds a new backend account with password "pw", so every test's player starts
        // uncertified.
        uid = logIn(name, "pw").getOpenUid();
    }

    /** An ID number, with its check digit, of someone born the given years ago today. */
    private static String idCard(int years) {
        // Builds 17 digits: area code 110101, a birth date of exactly the given years ago as
        // yyyyMMdd, and sequence 123.
        String id = "110101" + LocalDate.now().minusYears(years).format(DateTimeFormatter.BASIC_ISO_DATE) + "123";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // The weighted digit sum mod 11 picks the check character, so a remainder of 0 gives "1"
        // and 2 gives "X". The backend's ageOf applies the same rule.
        return id + "10X98765432".charAt(sum % 11);
    }

    @Test
    public void adultIdIsAcceptedAndTheAccountSavedAsAdult() {
        login("adult");
        // Before any certification, the account's status is 3.
        assertEquals(3, PPayCenter.getAccountRealNameV2(uid).getRealNameStatus());
        List<String> got = new ArrayList<>();
        PPayCenter.queryAntiAddicionCertification(game, (idCard, name) -> got.add(name + " " + idCard));
        // idCard(30) is a birth date exactly 30 years ago today, so the backend computes age 30,
        // an adult.
        Dialog dialog = submit("张三", idCard(30));
        waitFor(() -> !got.isEmpty());
        assertEquals("张三 " + idCard(30), got.get(0));
        assertFalse(dialog.isShowing());
        // After certification the status is 1, the adult state.
        assertEquals(1, PPayCenter.getAccountRealNameV2(uid).getRealNameStatus());
    }

    @Test
    public void minorIdShowsTheAgeDialogThenThePushEndsTheGame() {
        login("minor");
        List<Integer> got = new ArrayList<>();
        // The exit listener and the certification callback add to the same list, so its order
        // shows which came first.
        PPayCenter.setPpExitListener(got::add);
        PPayCenter.queryAntiAddicionCertification(game, new AuthenticationListener() {
            @Override
            public void onResult(int authType, String idCard, String realName) {
                got.add(authType);
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onCancel() {
            }
        });
        // A 12-year-old's ID makes the backend answer with the minor state and age 12, which the
        // age dialog shows.
        submit("李四", idCard(12));
        Dialog age = shown(AgeStateDialog.class);
        assertEquals("您当前身份证年龄为12岁", ((TextView) age.findViewById(R.id.title1)).getText().toString());
        age.findViewById(R.id.btn_left).performClick();
        waitFor(() -> !got.isEmpty());
        // 2 is the certified-minor state, which also makes the backend push an anti-addiction
        // message over the socket.
        assertEquals(2, PPayCenter.getAccountRealNameV2(uid).getRealNameStatus());
        // The backend pushes the certified minor off over the socket.
        shown(AntiAddictionDialog.class).findViewById(R.id.btn_confirm).performClick();
        // The 2 comes from the certification callback, and the 1 from the exit listener after the
        // anti-addiction dialog is confirmed.
        assertEquals(List.of(2, 1), got);
    }

    @Test
    public void emptyNameAndBadIdShowTheDialogsErrors() {
        login("mistyped");
        PPayCenter.queryAntiAddicionCertification(game, (idCard, name) -> { });
        Dialog dialog = submit("", idCard(30));
        // An empty name is rejected with this toast, even though the ID number is valid.
        assertEquals("请填写正确的身份信息", ShadowToast.getTextOfLatestToast());
        String good = idCard(30);
        // Swaps the check digit for one that differs (1 if it was 0, otherwise 0), so the checksum
        // fails.
        submit("王五", good.substring(0, 17) + (good.endsWith("0") ? "1" : "0"));
        waitFor(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        // The dialog stays open, and no certification/submit request reaches the backend.
        assertTrue(backend.records("certification/submit").isEmpty());
        dialog.findViewById(R.id.btn_close).performClick();
    }

    @Test
    public void warmDialogLeadsToThePhoneBindWhichReachesTheBackend() {
        login("phone");
        PrefectGuide guide = new PrefectGuide();
        guide.setText("绑定手机");
        guide.setBtn_text("绑定");
        // The guide's button event is "close", while the warm notice's own button event is
        // "perfect".
        guide.setBtn_event("close");
        PerfectWarmInfo warm = new PerfectWarmInfo();
        warm.setMsg("请完善账号");
        warm.setButton_text("去完善");
        warm.setButton_event("perfect");
        warm.setCertification_config(guide);
        List<String> got = new ArrayList<>();
        new PerfectDialogManger().showWarmDialog(game, warm, recorder(got));
        // Pressing the warm dialog's commit button leads to the phone-bind dialog.
        shown(Dialog.class).findViewById(R.id.btn_comit).performClick();
        Dialog bind = shown(PerfectAccountDialog.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800138000");
        bind.findViewById(R.id.tv_send_code).performClick();
        // The backend stores a random six-digit code for the phone on account/verify_code. The
        // test reads it from there, as a player would from the text message.
        waitFor(() -> backend.code("13800138000") != null);
        ((EditText) bind.findViewById(R.id.et_code)).setText(backend.code("13800138000"));
        bind.findViewById(R.id.btn_comit).performClick();
        waitFor(() -> !got.isEmpty());
        // A successful bind reports a right press and closes the dialog.
        assertEquals(List.of("right"), got);
        assertFalse(bind.isShowing());
        // The bound number must also reach the locally saved account data.
        assertEquals("13800138000", AccountUtil.getInstance(app).getAccountData().getMobile());
    }

    @Test
    public void closingTheWarmNoticeClosesIt() {
        startGame();
        PerfectWarmInfo warm = new PerfectWarmInfo();
        warm.setMsg("请完善账号");
        warm.setButton_text("去完善");
        // With the close button enabled, pressing it counts as a left press and dismisses the
        // notice.
        warm.setClose_btn(true);
        List<String> got = new ArrayList<>();
        new PerfectDialogManger().showWarmDialog(game, warm, recorder(got));
        Dialog dialog = shown(Dialog.class);
        dialog.findViewById(R.id.btn_close).performClick();
        assertEquals(List.of("left"), got);
        assertFalse(dialog.isShowing());
    }
}
