/*
 * Outer envelope holding an int error and a CommonResponseIn<T>, so the payload sits two levels
 * deep as getData().getInfo(), and data may be null.
 */
package com.pelderia.pay.pa.dto;

public class CommonResponse<T> {
    private int error;
    private CommonResponseIn<T> data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public CommonResponseIn<T> getData() {
        return data;
    }

    public void setData(CommonResponseIn<T> data) {
        this.data = data;
    }
}
