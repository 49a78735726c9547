/*
 * Holds only a network_type String, the same field PayTypeRequest carries; it stays null until
 * set.
 */
package com.pelderia.pay.pa.dto;

public class SdkBaseRequest {
    private String network_type;

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }
}
