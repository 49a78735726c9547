/*
 * Flat order record of eighteen fields with getters and setters and no logic. Fifteen are Strings,
 * and openuid, is_simulator and sid are the three ints. Nothing is validated or derived here, so
 * the caller fills every value before the object is used.
 */
package com.pelderia.pay.pa.dto;

public class AlipayH5Order {
    /**
     * Every String field stays null until its setter is called; none has a default, so a missing
     * required value passes through unnoticed.
     */
    private String token;
    private String app_callback_url;
    private String app_extra1;
    private String app_extra2;
    private String app_key;
    private String app_name;
    private String app_order_id;
    private String app_user_name;
    /**
     * imei is free text with no format check.
     */
    private String imei;
    /**
     * openuid reads 0 until set, which cannot be told apart from an explicit 0.
     */
    private int openuid;
    /**
     * is_simulator is an int flag rather than a boolean; 0 is also what it holds when the setter
     * is never called.
     */
    private int is_simulator;
    /**
     * pay_rmb is a String, so the amount keeps the exact text the caller sets, with no numeric
     * check or rounding here. For example, "6" and "6.00" stay distinct values.
     */
    private String pay_rmb;
    private String product_id;
    private String resource_id;
    /**
     * sid is an int and defaults to 0 when not set.
     */
    private int sid;
    private String game_server;
    private String product_name;
    /**
     * uid is a String here, though AccountBean and CheckAuthTokenRequest hold it as an int, so it
     * must be converted when copied.
     */
    private String uid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getApp_callback_url() {
        return app_callback_url;
    }

    public void setApp_callback_url(String app_callback_url) {
        this.app_callback_url = app_callback_url;
    }

    public String getApp_extra1() {
        return app_extra1;
    }

    public void setApp_extra1(String app_extra1) {
        this.app_extra1 = app_extra1;
    }

    public String getApp_extra2() {
        return app_extra2;
    }

    public void setApp_extra2(String app_extra2) {
        this.app_extra2 = app_extra2;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_order_id() {
        return app_order_id;
    }

    public void setApp_order_id(String app_order_id) {
        this.app_order_id = app_order_id;
    }

    public String getApp_user_name() {
        return app_user_name;
    }

    public void setApp_user_name(String app_user_name) {
        this.app_user_name = app_user_name;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getOpenuid() {
        return openuid;
    }

    public void setOpenuid(int openuid) {
        this.openuid = openuid;
    }

    public int getIs_simulator() {
        return is_simulator;
    }

    public void setIs_simulator(int is_simulator) {
        this.is_simulator = is_simulator;
    }

    public String getPay_rmb() {
        return pay_rmb;
    }

    public void setPay_rmb(String pay_rmb) {
        this.pay_rmb = pay_rmb;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getGame_server() {
        return game_server;
    }

    public void setGame_server(String game_server) {
        this.game_server = game_server;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
