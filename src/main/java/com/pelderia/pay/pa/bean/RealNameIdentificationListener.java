/*
 * A callback with one method, given an ID card number and a real name on success.
 */
package com.pelderia.pay.pa.bean;

public interface RealNameIdentificationListener {
    void onSuccess(String idCard, String realName);
}
