/*
 * Plain holder for a reward shown with a dialog, reached through SdkConfigResponce.login_welfare;
 * it has no logic, only five fields with matching getters and setters.
 */
package com.pelderia.pay.pa.bean;

/**
 * Reward shown with a real-name or account dialog: type "gift" or "coupon".
 */
public class WelfareInfo {
    /**
     * Nothing here ties type to gift and coupon: both may be set, or both null, at once, so a
     * reader picks one by type and then null-checks it.
     */
    private String type;
    private Gift gift;
    private Coupon coupon;
    /**
     * Both copy fields are free text held exactly as set, and each stays null until set.
     */
    private String icon_tag_copy;
    private String popo_window_copy;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public String getIcon_tag_copy() {
        return icon_tag_copy;
    }

    public void setIcon_tag_copy(String icon_tag_copy) {
        this.icon_tag_copy = icon_tag_copy;
    }

    public String getPopo_window_copy() {
        return popo_window_copy;
    }

    public void setPopo_window_copy(String popo_window_copy) {
        this.popo_window_copy = popo_window_copy;
    }
}
