package com.pelderia.pay.pa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelderia.pay.callback.PPayCallback;
import com.pelderia.pay.core.MetaUtils;
import com.pelderia.pay.pa.Utile.SignUtils;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.business.PaayArg;
import com.pelderia.pay.pa.dto.AccountBean;
import com.pelderia.pay.pa.dto.AccountUtil;
import com.pelderia.pay.pa.dto.AlipayH5Order;
import com.pelderia.pay.pa.dto.CommonResponse;
import com.pelderia.pay.pa.http.HttpCallback;
import com.pelderia.pay.pa.http.RPCClient;

/**
 * The native pay page: the product and amount of the order, and a pay button that sends the signed order.
 * Reports 1000 when the backend says the order is paid, 1003 when it is not, then closes.
 */
public class PaayActivity extends Activity {
    private Button payButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PaayArg arg = PPayCenter.getArgs();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView product = new TextView(this);
        product.setText(arg.PRODUCT_NAME);
        root.addView(product);
        TextView amount = new TextView(this);
        amount.setText("￥" + arg.MONEY_AMOUNT);
        root.addView(amount);
        payButton = new Button(this);
        payButton.setText("支付");
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(arg);
            }
        });
        root.addView(payButton);
        setContentView(root);
    }

    private void pay(PaayArg arg) {
        AccountBean account = AccountUtil.getInstance(this).getAccountData();
        if (account == null) {
            finishWith(5001);
            return;
        }
        payButton.setEnabled(false);
        AlipayH5Order order = new AlipayH5Order();
        order.setToken(account.getToken());
        order.setOpenuid(account.getUid());
        order.setApp_key(PPayCenter.getAppKey());
        order.setApp_name(arg.APP_NAME);
        order.setApp_order_id(arg.APP_ORDER_ID);
        order.setApp_user_name(arg.APP_USER_NAME);
        order.setApp_callback_url(arg.NOTIFY_URI);
        order.setApp_extra1(arg.APP_EXT1);
        order.setApp_extra2(arg.APP_EXT2);
        order.setUid(arg.APP_USER_ID);
        order.setProduct_id(arg.PRODUCT_ID);
        order.setProduct_name(arg.PRODUCT_NAME);
        order.setGame_server(arg.GAME_SERVER);
        order.setPay_rmb(arg.MONEY_AMOUNT);
        order.setImei(MetaUtils.getIMEI(this));
        RPCClient.payOrder(SignUtils.signAlipayH5Order(order), new HttpCallback<CommonResponse<String>>() {
            @Override
            public void onSuccess(CommonResponse<String> response) {
                boolean paid = response != null && response.getError() == 0 && response.getData() != null
                        && "paid".equals(response.getData().getInfo());
                finishWith(paid ? 1000 : 1003);
            }

            @Override
            public void onFailed(Exception e) {
                finishWith(1003);
            }
        });
    }

    private void finishWith(int code) {
        PPayCallback callback = PPayCenter.getCallBackListener();
        if (callback != null) {
            callback.onPayFinished(code);
        }
        finish();
    }
}
