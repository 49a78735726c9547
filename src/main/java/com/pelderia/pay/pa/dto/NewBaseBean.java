/*
 * Generic envelope with an int code, a success flag, errorMsg and a typed data payload. Unlike
 * CommonResponse it is flat, so data is read directly. Until set, code is 0, success is false and
 * data is null.
 */
package com.pelderia.pay.pa.dto;

public class NewBaseBean<T> {
    private int code;
    private boolean success;
    private String errorMsg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
