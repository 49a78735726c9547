/*
 * Inner envelope nested in CommonResponse.data, with a success flag, an error message and a typed
 * info payload.
 */
package com.pelderia.pay.pa.dto;

public class CommonResponseIn<T> {
    /**
     * is_success reads false until set, so an instance never given it reads as failure; the
     * boolean getter is therefore named isIs_success.
     */
    private boolean is_success;
    private String error_msg;
    private T info;

    public boolean isIs_success() {
        return is_success;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public T getInfo() {
        return info;
    }

    public void setInfo(T info) {
        this.info = info;
    }
}
