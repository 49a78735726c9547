/*
 * Mutable order with public fields and no accessors; callers fill it directly.
 */
package com.pelderia.pay.pa.business;

/**
 * The game's order for PPayCenter.pay and payv2.
 */
public class PaayArg {
    /**
     * Amounts and ids are text; PA_OPEN_UID is the only int field and reads 0 if never set.
     */
    public String MONEY_AMOUNT;
    public String APP_ORDER_ID;
    public String APP_NAME;
    public String APP_USER_ID;
    public String APP_USER_NAME;
    public String NOTIFY_URI;
    public int PA_OPEN_UID;
    public String PRODUCT_ID;
    public String PRODUCT_NAME;
    public String GAME_SERVER;
    public String APP_EXT1;
    public String APP_EXT2;
}
