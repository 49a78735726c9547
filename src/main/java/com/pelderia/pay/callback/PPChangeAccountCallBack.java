package com.pelderia.pay.callback;

import com.pelderia.pay.pa.business.LoginResult;

/**
 * Told of the account that a change of account logged in.
 */
public interface PPChangeAccountCallBack {
    void onChangeAccount(LoginResult result);
}
