/*
 * Answer data that RPCClient parses for login, token check, verify code and bind mobile. It holds
 * a success flag, an error text and the user_info account. authCheckToken treats a false
 * is_success as a refused token.
 */
package com.pelderia.pay.pa.dto;

public class VerifyCodeResponse {
    private boolean is_success;
    private String error_msg;
    private VerifyUserInfo user_info;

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

    public VerifyUserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(VerifyUserInfo user_info) {
        this.user_info = user_info;
    }
}
