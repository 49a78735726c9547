/*
 * Asks the backend to check the saved account's uid and token. An accepted check goes through
 * PALoginActivity.loginSuccess with this dialog's callback. A missing account or a failed request
 * closes the dialog and opens the login screen instead.
 */
package com.pelderia.pay.pa.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelderia.pay.callback.PPLoginCallBack;
import com.pelderia.pay.core.MetaUtils;
import com.pelderia.pay.pa.dto.AccountBean;
import com.pelderia.pay.pa.dto.AccountCommonResponse;
import com.pelderia.pay.pa.dto.AccountUtil;
import com.pelderia.pay.pa.dto.CheckAuthTokenRequest;
import com.pelderia.pay.pa.dto.VerifyCodeResponse;
import com.pelderia.pay.pa.http.HttpCallback;
import com.pelderia.pay.pa.http.RPCClient;

/**
 * Auto-login: logs the saved account in again with its token; a refused token opens the login screen.
 */
public class PALoginDialog extends Dialog {
    /**
     * This callback gets the result on auto-login only; the login screen opened on failure reports
     * to PPayCenter's callback instead.
     */
    private final PPLoginCallBack callBack;

    public PALoginDialog(Context context, int themeResId, PPLoginCallBack callBack) {
        super(context, themeResId);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(getContext());
        // Back cannot dismiss the dialog, so it stays until the check ends.
        setCancelable(false);
        final AccountBean saved = AccountUtil.getInstance(getContext()).getAccountData();
        message.setText("正在登录 " + (saved == null ? "" : saved.getAccount()));
        setContentView(message);
        if (saved == null) {
            openLoginScreen();
            return;
        }
        CheckAuthTokenRequest request = new CheckAuthTokenRequest();
        request.setUid(saved.getUid());
        request.setToken(saved.getToken());
        request.setApp_key(MetaUtils.getAppKey(getContext()));
        RPCClient.authCheckToken(request, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                AccountCommonResponse<VerifyCodeResponse> response = (AccountCommonResponse<VerifyCodeResponse>) o;
                // Prefers the account the backend returns, which may carry a newer token; without
                // one, the saved account is reused.
                AccountBean bean = response.getData().getUser_info() == null ? saved : response.getData().getUser_info().getAccountBean();
                // The dialog is dismissed before loginSuccess runs the game's callback.
                dismiss();
                PALoginActivity.loginSuccess(getContext(), bean, callBack);
            }

            @Override
            public void onFailed(Exception e) {
                openLoginScreen();
            }
        });
    }

    private void openLoginScreen() {
        dismiss();
        Intent intent = new Intent(getContext(), PALoginActivity.class);
        // The dialog's context need not be an Activity, and starting an activity from a
        // non-Activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
