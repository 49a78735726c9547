/*
 * Serializable holder for a login outcome: a status code, token, open uid, birthday and real-name
 * status, exposed through getters and setters only.
 */
package com.pelderia.pay.pa.business;

import java.io.Serializable;

/**
 * Result of a login handed to the game's PPLoginCallBack; code 1001 is a successful login.
 */
public class LoginResult implements Serializable {
    /**
     * An unset code stays 0, so a result built without setCode never matches the success code.
     */
    private int code;
    private String token;
    private int openUid;
    /**
     * birthday and realNameStatus have the same names and types as the fields of RealNameStatus,
     * so values copy across one to one.
     */
    private String birthday;
    private int realNameStatus;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getOpenUid() {
        return openUid;
    }

    public void setOpenUid(int openUid) {
        this.openUid = openUid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }
}
