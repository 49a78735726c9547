/*
 * Groups a pay permission flag with a PrefectGuide and a PerfectWarmInfo. It is a plain mutable
 * holder whose flag defaults to false and whose two objects stay null until set.
 */
package com.pelderia.pay.pa.bean;

public class PayRuleInfo {
    private boolean allow_pay;
    private PrefectGuide perfect_guide;
    private PerfectWarmInfo pop_window;

    public boolean isAllow_pay() {
        return allow_pay;
    }

    public void setAllow_pay(boolean allow_pay) {
        this.allow_pay = allow_pay;
    }

    public PrefectGuide getPerfect_guide() {
        return perfect_guide;
    }

    public void setPerfect_guide(PrefectGuide perfect_guide) {
        this.perfect_guide = perfect_guide;
    }

    public PerfectWarmInfo getPop_window() {
        return pop_window;
    }

    public void setPop_window(PerfectWarmInfo pop_window) {
        this.pop_window = pop_window;
    }
}
