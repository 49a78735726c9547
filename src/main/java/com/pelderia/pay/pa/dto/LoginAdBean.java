/*
 * Serializable holder for what to show after login: a show_type selector, title text, two icon
 * Strings and a jump URL. LoginResponseData.user_info carries it.
 */
package com.pelderia.pay.pa.dto;

import java.io.Serializable;

/**
 * show_type 1: advert page, 2: notice bar, 3: nothing to show.
 */
public class LoginAdBean implements Serializable {
    /**
     * show_type reads 0 when unset, which is none of the three listed values, so a reader has to
     * handle that case.
     */
    private int show_type;
    /**
     * The four title_ Strings do not depend on show_type in this class. None is checked, and each
     * stays null until set.
     */
    private String title_copywriting;
    private String title_icon;
    private String title_btn_icon;
    private String title_jump_url;

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getTitle_copywriting() {
        return title_copywriting;
    }

    public void setTitle_copywriting(String title_copywriting) {
        this.title_copywriting = title_copywriting;
    }

    public String getTitle_icon() {
        return title_icon;
    }

    public void setTitle_icon(String title_icon) {
        this.title_icon = title_icon;
    }

    public String getTitle_btn_icon() {
        return title_btn_icon;
    }

    public void setTitle_btn_icon(String title_btn_icon) {
        this.title_btn_icon = title_btn_icon;
    }

    public String getTitle_jump_url() {
        return title_jump_url;
    }

    public void setTitle_jump_url(String title_jump_url) {
        this.title_jump_url = title_jump_url;
    }
}
