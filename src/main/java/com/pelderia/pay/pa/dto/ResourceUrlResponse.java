/*
 * Holds eight URL Strings from the SDK config, reached through SdkConfigResponce.resource_url.
 * Each has a getter and setter and no logic, so the object only passes values from config to
 * readers.
 */
package com.pelderia.pay.pa.dto;

public class ResourceUrlResponse {
    /**
     * Every URL stays null until set, and nothing here checks its format or scheme, so callers
     * must null-check before loading one.
     */
    private String sdk_function_url;
    private String data_function_url;
    private String forum_function_url;
    private String wufan_pay_function_url;
    private String lb_data_function_url;
    private String msg_function_url;
    /**
     * cp_role_info_url and anti_addiction_url break the _function_url suffix shared by the first
     * six fields. Keep all eight names exactly as written when renaming, since the getters and
     * setters follow them.
     */
    private String cp_role_info_url;
    private String anti_addiction_url;

    public String getSdk_function_url() {
        return sdk_function_url;
    }

    public void setSdk_function_url(String sdk_function_url) {
        this.sdk_function_url = sdk_function_url;
    }

    public String getData_function_url() {
        return data_function_url;
    }

    public void setData_function_url(String data_function_url) {
        this.data_function_url = data_function_url;
    }

    public String getForum_function_url() {
        return forum_function_url;
    }

    public void setForum_function_url(String forum_function_url) {
        this.forum_function_url = forum_function_url;
    }

    public String getWufan_pay_function_url() {
        return wufan_pay_function_url;
    }

    public void setWufan_pay_function_url(String wufan_pay_function_url) {
        this.wufan_pay_function_url = wufan_pay_function_url;
    }

    public String getLb_data_function_url() {
        return lb_data_function_url;
    }

    public void setLb_data_function_url(String lb_data_function_url) {
        this.lb_data_function_url = lb_data_function_url;
    }

    public String getMsg_function_url() {
        return msg_function_url;
    }

    public void setMsg_function_url(String msg_function_url) {
        this.msg_function_url = msg_function_url;
    }

    public String getCp_role_info_url() {
        return cp_role_info_url;
    }

    public void setCp_role_info_url(String cp_role_info_url) {
        this.cp_role_info_url = cp_role_info_url;
    }

    public String getAnti_addiction_url() {
        return anti_addiction_url;
    }

    public void setAnti_addiction_url(String anti_addiction_url) {
        this.anti_addiction_url = anti_addiction_url;
    }
}
