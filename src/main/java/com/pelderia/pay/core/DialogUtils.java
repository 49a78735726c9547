/*
 * Builds the SDK's dialogs. Most factories just construct a dialog class; the loading dialog is
 * assembled here in code. doLogout wires the logout step into an AgeStateDialog: its left button
 * closes the socket, stops the float window service, clears PPayCenter.loginSuccess and reports a
 * LogoutResult with code 1001 and the stored uid. Callers must show and dismiss the returned
 * dialogs themselves.
 */
package com.pelderia.pay.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelderia.pay.R;
import com.pelderia.pay.callback.MyWebSocket;
import com.pelderia.pay.callback.PpaLogoutCallback;
import com.pelderia.pay.pa.activity.UpdateDialog;
import com.pelderia.pay.pa.bean.AuthenticationListener;
import com.pelderia.pay.pa.bean.LoginWelfareInfo;
import com.pelderia.pay.pa.bean.PerfectWarmInfo;
import com.pelderia.pay.pa.bean.PrefectGuide;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.dto.AppUpdateData;
import com.pelderia.pay.pa.dto.LogoutResult;
import com.pelderia.pay.pa.interfaces.AppUpdateCallBack;
import com.pelderia.pay.pa.service.FloatWindowService;
import com.pelderia.pay.widget.dialog.AgeStateDialog;
import com.pelderia.pay.widget.dialog.AuthenticationDialog;
import com.pelderia.pay.widget.dialog.PerfectAccountDialog;
import com.pelderia.pay.widget.dialog.PerfectWarmDialog;

import java.util.ArrayList;
import java.util.Collections;

public class DialogUtils {

    /**
     * Button callbacks handed to AgeStateDialog, one per button.
     */
    public interface ConfirmDialogCall {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * The view is built in code: a centred progress bar followed by the message, on the SDK's
     * dialog background.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.loginLodingDialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.cc_net_dialog_bg);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        layout.addView(text);
        dialog.setContentView(layout);
        // Not cancelable, so the back key cannot dismiss it; only the caller can.
        dialog.setCancelable(false);
        return dialog;
    }

    public static UpdateDialog createUpdateDialog(Context context, AppUpdateData data, AppUpdateCallBack callBack) {
        return new UpdateDialog(context, data, callBack);
    }

    public static Dialog createAuthenticationDialog(Activity activity, LoginWelfareInfo info, AuthenticationListener listener) {
        return new AuthenticationDialog(activity, info, listener);
    }

    public static PerfectWarmDialog createPerfectWarmDialog(Context context, PerfectWarmInfo info) {
        return new PerfectWarmDialog(context, info);
    }

    public static PerfectAccountDialog createPerfectAccountDialog(Context context, PrefectGuide guide) {
        return new PerfectAccountDialog(context, guide);
    }

    /**
     * The dialog after a reward was earned, with the welfare's two copy texts.
     */
    public static Dialog onAuthenticationFinish1(Context context, String iconTagCopy, String popoWindowCopy, ConfirmDialogCall call) {
        // Passes a fresh empty list as AgeStateDialog's list argument, with the welfare's two
        // texts as title and body.
        return new AgeStateDialog(context, iconTagCopy, popoWindowCopy, new ArrayList<>(), call);
    }

    /**
     * Asks to log out; its left button logs out: the socket closes, the float window stops and
     * the callback gets code 1001 with the account's uid.
     */
    public static Dialog doLogout(final Activity activity, final PpaLogoutCallback callback, int openAppid) {
        // An AgeStateDialog whose title and message ask the player to confirm leaving the account.
        return new AgeStateDialog(activity, "退出登录", "确定退出当前账号?", Collections.emptyList(), new ConfirmDialogCall() {
            @Override
            public void onLeftClick() {
                // Closes the socket first, so no heartbeat or push arrives for an account that is
                // gone.
                MyWebSocket.close();
                // Stops the floating window service that belongs to the logged-in session.
                activity.stopService(new Intent(activity, FloatWindowService.class));
                LogoutResult result = new LogoutResult();
                result.setCode(1001);
                result.setMessage("退出登录");
                // The uid comes from the stored last account, or 0 if none was ever stored.
                result.setOpenUid(PrefUtil.getInstance(activity).getUid());
                // Cleared before the callback runs, so the game sees the SDK as logged out while
                // handling the result.
                PPayCenter.loginSuccess = false;
                // A null callback still logs out; it just reports nothing.
                if (callback != null) {
                    callback.onLoginOut(result);
                }
            }

            // The right button only declines; no state changes.
            @Override
            public void onRightClick() {
            }
        });
    }
}
