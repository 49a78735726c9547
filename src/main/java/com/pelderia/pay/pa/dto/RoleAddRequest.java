/*
 * Request body describing a game role by name, district and server, together with app, ad, device
 * and session fields. district and uid are ints; the rest are Strings.
 */
package com.pelderia.pay.pa.dto;

public class RoleAddRequest {
    private String appKey;
    /**
     * adId is camelCase here, while BindMobileRequest and PayTypeRequest spell it ad_id.
     */
    private String adId;
    private String imei;
    private String roleName;
    /**
     * district reads 0 until set.
     */
    private int district;
    private String server;
    private String token;
    /**
     * uid is an int, matching AccountBean and AccountUtil.getUid, where 0 means no saved account.
     */
    private int uid;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
