/*
 * Callback handed one int, showYanzhengma, when onShowPoPo fires.
 */
package com.pelderia.pay.callback;

public interface ChangeAccoutCallback {
    void onShowPoPo(int showYanzhengma);
}
