/*
 * Request body holding name and idCard, the same two Strings AuditStateBean returns, with no
 * checks.
 */
package com.pelderia.pay.pa.dto;

public class NewRequestBody {
    private String name;
    private String idCard;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
