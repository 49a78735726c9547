/*
 * Receives the LogoutResult once a logout has completed.
 */
package com.pelderia.pay.callback;

import com.pelderia.pay.pa.dto.LogoutResult;

public interface PpaLogoutCallback {
    void onLoginOut(LogoutResult logoutResult);
}
