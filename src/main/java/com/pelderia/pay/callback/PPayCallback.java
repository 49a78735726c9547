/*
 * Receives the int result code when a payment finishes.
 */
package com.pelderia.pay.callback;

public interface PPayCallback {
    void onPayFinished(int code);
}
