/*
 * Request body for RPCClient.getVerifyCode, which serializes it with JsonMapper and posts it to
 * account/verify_code. The fields are plain strings with no validation, so any may be null. The
 * ad_id field and its accessors keep the underscore as it stands.
 */
package com.pelderia.pay.pa.dto;

public class VerifyCodeRequest {
    private String mobile;
    private String appKey;
    private String imei;
    private String type;
    private String uid;
    private String ad_id;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
