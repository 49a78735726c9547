/*
 * Request body with the app key and the app's version, held both as an int versionCode and a
 * String versionName. No check ties the two together, and versionCode reads 0 if never set.
 */
package com.pelderia.pay.pa.dto;

public class CheckUpdateRequest {
    private String appKey;
    private int versionCode;
    private String versionName;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
