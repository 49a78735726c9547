/*
 * Holds a birthday String and an int realNameStatus, the same two fields LoginResult carries, so
 * values copy across directly; the status reads 0 until set.
 */
package com.pelderia.pay.pa.dto;

public class RealNameStatus {
    private String birthday;
    private int realNameStatus;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }
}
