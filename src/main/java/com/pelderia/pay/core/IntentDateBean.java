/*
 * Serializable so it can travel as an Intent extra, as IntentUtil.start passes it under
 * key_intentdate.
 */
package com.pelderia.pay.core;

import java.io.Serializable;

/**
 * A page to open: link_type 3 is the H5 pay page, whose signed order is crc_link_type_val.
 */
public class IntentDateBean implements Serializable {
    /**
     * IntentUtil.start uses type 1 with a plain URL in link_type_val.
     */
    private int link_type;
    private String link_type_val;
    private String crc_link_type_val;

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public String getLink_type_val() {
        return link_type_val;
    }

    public void setLink_type_val(String link_type_val) {
        this.link_type_val = link_type_val;
    }

    public String getCrc_link_type_val() {
        return crc_link_type_val;
    }

    public void setCrc_link_type_val(String crc_link_type_val) {
        this.crc_link_type_val = crc_link_type_val;
    }
}
