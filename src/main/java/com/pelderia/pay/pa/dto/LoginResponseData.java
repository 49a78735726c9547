/*
 * Pairs a success flag with user_info of type LoginAdBean, so a login response carries show_type
 * and the title fields; is_success is false until set.
 */
package com.pelderia.pay.pa.dto;

public class LoginResponseData {
    private boolean is_success;
    private LoginAdBean user_info;

    public boolean isIs_success() {
        return is_success;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public LoginAdBean getUser_info() {
        return user_info;
    }

    public void setUser_info(LoginAdBean user_info) {
        this.user_info = user_info;
    }
}
