/*
 * Callback interface with one method, startLogin, for implementers.
 */
package com.pelderia.pay.pa.interfaces;

public interface AppUpdateCallBack {
    void startLogin();
}
