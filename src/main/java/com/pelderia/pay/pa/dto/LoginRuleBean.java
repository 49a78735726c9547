package com.pelderia.pay.pa.dto;

/**
 * pay_game 1: the account may not pay; autonym: 1 certified adult, 2 certified minor, 3 not certified.
 */
public class LoginRuleBean {
    private int pay_game;
    private int autonym;
    private String birthday;

    public int getPay_game() {
        return pay_game;
    }

    public void setPay_game(int pay_game) {
        this.pay_game = pay_game;
    }

    public int getAutonym() {
        return autonym;
    }

    public void setAutonym(int autonym) {
        this.autonym = autonym;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
