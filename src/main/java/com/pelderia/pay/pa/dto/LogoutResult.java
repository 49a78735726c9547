/*
 * Holds a logout outcome as an int code, a message and an int openUid. It shares code and openUid
 * with LoginResult, and its unset ints read 0.
 */
package com.pelderia.pay.pa.dto;

public class LogoutResult {
    private int code;
    private String message;
    private int openUid;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getOpenUid() {
        return openUid;
    }

    public void setOpenUid(int openUid) {
        this.openUid = openUid;
    }
}
