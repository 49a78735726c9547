/*
 * Holds the chosen pay page and its rules. pay_interface and pay_html drive the choice, and
 * pay_rule carries a PayRuleInfo.
 */
package com.pelderia.pay.pa.dto;

import com.pelderia.pay.pa.bean.PayRuleInfo;

/**
 * pay_interface 2 with a pay_html: the H5 pay page; otherwise the native pay page.
 */
public class PayTypeResult {
    /**
     * By the class rule, a pay_interface of 0 (its unset value) means the native page. A 2 with a
     * null pay_html also means the native page.
     */
    private int pay_interface;
    private String pay_html;
    private PayRuleInfo pay_rule;

    public int getPay_interface() {
        return pay_interface;
    }

    public void setPay_interface(int pay_interface) {
        this.pay_interface = pay_interface;
    }

    public String getPay_html() {
        return pay_html;
    }

    public void setPay_html(String pay_html) {
        this.pay_html = pay_html;
    }

    public PayRuleInfo getPay_rule() {
        return pay_rule;
    }

    public void setPay_rule(PayRuleInfo pay_rule) {
        this.pay_rule = pay_rule;
    }
}
