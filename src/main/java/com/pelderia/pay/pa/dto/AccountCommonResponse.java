/*
 * Generic envelope with an int error and a typed data payload, one level deep, where
 * CommonResponse instead nests a CommonResponseIn.
 */
package com.pelderia.pay.pa.dto;

public class AccountCommonResponse<T> {
    private int error;
    private T data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
