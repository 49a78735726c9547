/*
 * Request body carrying uid, token, real_name and id_card, all Strings. It holds the same two
 * personal values as NewRequestBody, but under snake_case names.
 */
package com.pelderia.pay.pa.dto;

public class RealnameAuthRequest {
    private String uid;
    private String token;
    private String real_name;
    private String id_card;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }
}
