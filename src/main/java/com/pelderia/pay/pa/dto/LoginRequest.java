/*
 * Request body with account, password, app_key and imei, all Strings with no checks or defaults.
 */
package com.pelderia.pay.pa.dto;

public class LoginRequest {
    private String account;
    private String password;
    /**
     * app_key is snake_case here, unlike BindMobileRequest.appKey, so values are copied by setter
     * name rather than by matching names.
     */
    private String app_key;
    private String imei;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
