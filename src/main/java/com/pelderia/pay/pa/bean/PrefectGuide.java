/*
 * A mutable holder of display texts, button and close events, a close flag, welfare info and a
 * token for one guide. A guide can nest another guide of its own type. Every setter stores its
 * value as given, so unset strings and objects read as null and the flag reads false.
 */
package com.pelderia.pay.pa.bean;

public class PrefectGuide {
    private String text;
    private String sub_text;
    private String btn_text;
    /**
     * show_type is kept as a string, so comparisons must use string equality, not numbers.
     */
    private String show_type;
    private boolean close_btn;
    /**
     * This is null until set, and is the only field of another bean type besides the nested guide.
     */
    private WelfareInfo welfare;
    private String token;
    private String btn_event;
    private String close_btn_event;
    /**
     * This field refers to the same type, so guides can chain to any depth; code walking the chain
     * stops only at a null.
     */
    private PrefectGuide certification_config;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSub_text() {
        return sub_text;
    }

    public void setSub_text(String sub_text) {
        this.sub_text = sub_text;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public boolean isClose_btn() {
        return close_btn;
    }

    public void setClose_btn(boolean close_btn) {
        this.close_btn = close_btn;
    }

    public WelfareInfo getWelfare() {
        return welfare;
    }

    public void setWelfare(WelfareInfo welfare) {
        this.welfare = welfare;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBtn_event() {
        return btn_event;
    }

    public void setBtn_event(String btn_event) {
        this.btn_event = btn_event;
    }

    public String getClose_btn_event() {
        return close_btn_event;
    }

    public void setClose_btn_event(String close_btn_event) {
        this.close_btn_event = close_btn_event;
    }

    public PrefectGuide getCertification_config() {
        return certification_config;
    }

    public void setCertification_config(PrefectGuide certification_config) {
        this.certification_config = certification_config;
    }
}
