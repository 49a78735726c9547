/*
 * Receives the LoginResult when a login finishes.
 */
package com.pelderia.pay.callback;

import com.pelderia.pay.pa.business.LoginResult;

public interface PPLoginCallBack {
    void onLoginFinish(LoginResult result);
}
