package com.pelderia.pay.pa.dto;

/**
 * The user_info of an account answer: the account itself.
 */
public class VerifyUserInfo extends AccountBean {

    public AccountBean getAccountBean() {
        return this;
    }
}
