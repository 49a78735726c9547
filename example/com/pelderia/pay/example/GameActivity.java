package com.pelderia.pay.example;

import android.app.Activity;
import android.os.Bundle;

import com.pelderia.pay.callback.PPLoginCallBack;
import com.pelderia.pay.callback.PPayCallback;
import com.pelderia.pay.pa.business.LoginResult;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.business.PaayArg;

/**
 * A small game: starts the SDK, logs in when the player asks and, once logged in, buys one product.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A game calls initConfig in its Application.onCreate; this one has no Application of its own.
        PPayCenter.initConfig(getApplication());
        PPayCenter.init(this);
        System.out.println("[game] initConfig and init called");
    }

    /** The game's login button. */
    public void login() {
        PPayCenter.login(this, new PPLoginCallBack() {
            @Override
            public void onLoginFinish(LoginResult result) {
                System.out.println("[game] login: code " + result.getCode() + ", open uid " + result.getOpenUid());
                if (result.getCode() == 1001) {
                    pay(result.getOpenUid());
                }
            }
        });
    }

    private void pay(int openUid) {
        PaayArg arg = new PaayArg();
        arg.MONEY_AMOUNT = "6";
        arg.APP_ORDER_ID = "order-" + System.currentTimeMillis();
        arg.APP_NAME = "Example Game";
        arg.APP_USER_ID = "role-1";
        arg.APP_USER_NAME = "Hero";
        arg.NOTIFY_URI = "http://127.0.0.1/notify";
        arg.PA_OPEN_UID = openUid;
        arg.PRODUCT_ID = "gems-60";
        arg.PRODUCT_NAME = "60 gems";
        arg.GAME_SERVER = "s1";
        PPayCenter.pay(arg, new PPayCallback() {
            @Override
            public void onPayFinished(int code) {
                System.out.println("[game] pay: code " + code);
            }
        });
    }
}
