/*
 * Request body pairing an int uid with app_key and token Strings. The int uid matches AccountBean
 * and AccountUtil.getUid, where 0 stands for no saved account.
 */
package com.pelderia.pay.pa.dto;

public class CheckAuthTokenRequest {
    private int uid;
    private String app_key;
    private String token;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
