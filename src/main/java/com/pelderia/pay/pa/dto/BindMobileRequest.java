/*
 * Request body holding a mobile number and code together with imei, appKey, token, uid and ad_id,
 * all Strings with no checks or defaults.
 */
package com.pelderia.pay.pa.dto;

public class BindMobileRequest {
    private String mobile;
    private String code;
    private String imei;
    /**
     * appKey is camelCase here, while CheckAuthTokenRequest and LoginRequest use app_key, so each
     * request type must be filled through its own setter name.
     */
    private String appKey;
    private String token;
    /**
     * uid is a String here but an int in AccountBean, so it is converted when the request is
     * built.
     */
    private String uid;
    private String ad_id;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }
}
