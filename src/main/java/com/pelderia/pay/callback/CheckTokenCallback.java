/*
 * Receives whether a token check found the token valid.
 */
package com.pelderia.pay.callback;

public interface CheckTokenCallback {
    void onCheckToken(boolean valid);
}
