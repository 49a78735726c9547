package com.pelderia.pay.pa.bean;

/**
 * Result of a real-name query or dialog: authType 1 certified adult, 2 certified minor.
 */
public interface AuthenticationListener {
    void onResult(int authType, String idCard, String realName);

    void onFail();

    void onCancel();
}
