/*
 * A mutable holder for a pop-up: its messages, a button's text and event, a close-button flag and
 * its event, and a nested guide. No setter checks its value, so unset strings and objects read as
 * null and unset flags as false.
 */
package com.pelderia.pay.pa.bean;

public class PerfectWarmInfo {
    private String msg;
    private String red_msg;
    private String button_text;
    /**
     * close_btn and comit both read false when never set.
     */
    private boolean close_btn;
    private String button_event;
    private String close_btn_event;
    /**
     * This is a PrefectGuide, which can itself nest another PrefectGuide, so readers must handle
     * null at each level.
     */
    private PrefectGuide certification_config;
    private boolean comit;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRed_msg() {
        return red_msg;
    }

    public void setRed_msg(String red_msg) {
        this.red_msg = red_msg;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public boolean isClose_btn() {
        return close_btn;
    }

    public void setClose_btn(boolean close_btn) {
        this.close_btn = close_btn;
    }

    public String getButton_event() {
        return button_event;
    }

    public void setButton_event(String button_event) {
        this.button_event = button_event;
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

    public boolean isComit() {
        return comit;
    }

    public void setComit(boolean comit) {
        this.comit = comit;
    }
}
