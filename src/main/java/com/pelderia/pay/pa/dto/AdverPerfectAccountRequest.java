/*
 * Request body carrying uid and token as Strings plus an int account_type. The uid must be
 * converted from AccountBean's int uid, and account_type reads 0 if never set.
 */
package com.pelderia.pay.pa.dto;

public class AdverPerfectAccountRequest {
    private String uid;
    private String token;
    private int account_type;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }
}
