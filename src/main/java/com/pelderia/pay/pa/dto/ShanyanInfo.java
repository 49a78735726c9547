/*
 * Holds one int flag, enabled, with a getter and setter.
 */
package com.pelderia.pay.pa.dto;

public class ShanyanInfo {
    private int enabled;

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
