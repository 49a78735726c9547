/*
 * A one-method listener given an int reason on exit.
 */
package com.pelderia.pay.callback;

public interface PpExitListener {
    void onExit(int reason);
}
