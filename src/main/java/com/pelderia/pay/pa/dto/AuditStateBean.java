/*
 * Result of a real-name check: authState and autonym as ints, the name and ID card as Strings, and
 * a success flag.
 */
package com.pelderia.pay.pa.dto;

/**
 * authState: 1 certified adult, 2 certified minor, 3 not certified.
 */
public class AuditStateBean {
    /**
     * authState and autonym are separate fields that nothing keeps in step. An unset one reads 0,
     * which is outside the 1 to 3 range.
     */
    private int authState;
    private String idCard;
    private String name;
    /**
     * success reads false until set.
     */
    private boolean success;
    private int autonym;

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getAutonym() {
        return autonym;
    }

    public void setAutonym(int autonym) {
        this.autonym = autonym;
    }
}
