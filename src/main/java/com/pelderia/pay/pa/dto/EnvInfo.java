/*
 * Holds a display flag with ip and label Strings and is read from SdkConfigResponce.env; display
 * is false, and ip and label null, until set.
 */
package com.pelderia.pay.pa.dto;

public class EnvInfo {
    private boolean display;
    private String ip;
    private String label;

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
