/*
 * Carries the uid and token as strings, together with the real-name settings and welfare info.
 * PALoginActivity.loginSuccess fills it from the logged-in account and AuthenticationManager, then
 * sets it as the user info's certification.
 */
package com.pelderia.pay.pa.bean;

public class LoginWelfareInfo {
    private String uid;
    private String token;
    /**
     * At login this is never null, because AuthenticationManager's getter builds a default when
     * needed.
     */
    private RealnameAuthenticationInfo realname_authentication;
    private WelfareInfo realname_authentication_welfare;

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

    public RealnameAuthenticationInfo getRealname_authentication() {
        return realname_authentication;
    }

    public void setRealname_authentication(RealnameAuthenticationInfo realname_authentication) {
        this.realname_authentication = realname_authentication;
    }

    public WelfareInfo getRealname_authentication_welfare() {
        return realname_authentication_welfare;
    }

    public void setRealname_authentication_welfare(WelfareInfo realname_authentication_welfare) {
        this.realname_authentication_welfare = realname_authentication_welfare;
    }
}
