/*
 * Holds one account's identity and session: uid, token, account name and type, plus rule JSON,
 * mobile and phone-login fields. AccountUtil stores the whole object as JSON in SharedPreferences
 * and reads it back.
 */
package com.pelderia.pay.pa.dto;

/**
 * An account as the backend returns it; rule is the JSON of a LoginRuleBean.
 */
public class AccountBean {
    /**
     * uid is an int, while several request types hold uid as a String, so callers convert it when
     * filling them.
     */
    private int uid;
    private String token;
    private String account;
    private int account_type;
    /**
     * rule stays a raw JSON string that readers must parse themselves; AccountUtil.saveRule
     * replaces it, and it may be null before any rule is saved.
     */
    private String rule;
    private String mobile;
    /**
     * fromPhone reads false and phoneCode null until set.
     */
    private boolean fromPhone;
    private String phoneCode;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isFromPhone() {
        return fromPhone;
    }

    public void setFromPhone(boolean fromPhone) {
        this.fromPhone = fromPhone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
