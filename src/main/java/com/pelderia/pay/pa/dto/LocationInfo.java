package com.pelderia.pay.pa.dto;

/**
 * Whether the backend wants the device's location after login (1).
 */
public class LocationInfo {
    private int enabled;

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
