/*
 * Holds a login's uid, token, account, rule and certification as plain mutable fields with
 * matching getters and setters and no checks, so any field may be null until set.
 */
package com.pelderia.pay.pa.dto;

import com.pelderia.pay.pa.bean.LoginWelfareInfo;

public class UserInfo {
    private String uid;
    private String token;
    private String account;
    /**
     * LoginRuleBean has no import, so it resolves to a class in this same dto package.
     */
    private LoginRuleBean rule;
    private LoginWelfareInfo certification;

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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public LoginRuleBean getRule() {
        return rule;
    }

    public void setRule(LoginRuleBean rule) {
        this.rule = rule;
    }

    public LoginWelfareInfo getCertification() {
        return certification;
    }

    public void setCertification(LoginWelfareInfo certification) {
        this.certification = certification;
    }
}
