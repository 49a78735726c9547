/*
 * A mutable holder of a coupon's text and money amount, both kept as strings and null until set.
 */
package com.pelderia.pay.pa.bean;

public class Coupon {
    private String text;
    private String money;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
