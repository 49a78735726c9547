/*
 * Request body of nine fields describing the ad, app, device, network, user and amount. Only
 * version is an int and the rest are Strings, with no checks, defaults or derived values in this
 * class.
 */
package com.pelderia.pay.pa.dto;

public class PayTypeRequest {
    private String ad_id;
    private String app_key;
    /**
     * device_type, imei, mac and network_type are free text; nothing here enforces a format.
     */
    private String device_type;
    private String imei;
    private String mac;
    /**
     * network_type also appears in SdkBaseRequest with the same name and type.
     */
    private String network_type;
    /**
     * version reads 0 until set.
     */
    private int version;
    /**
     * uid is a String here but an int in AccountBean, so it is converted when filled.
     */
    private String uid;
    /**
     * pay_amount is text, like AlipayH5Order.pay_rmb and PaayArg.MONEY_AMOUNT, so amounts pass
     * between these types as Strings with no numeric conversion.
     */
    private String pay_amount;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }
}
