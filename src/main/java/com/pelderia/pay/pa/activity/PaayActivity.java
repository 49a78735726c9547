package com.pelderia.pay.pa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelderia.pay.callback.PPayCallback;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.business.PaayArg;
import com.pelderia.pay.pa.dto.AccountBean;
import com.pelderia.pay.pa.dto.AccountUtil;
import com.pelderia.pay.pa.dto.CommonResponse;
import com.pelderia.pay.pa.http.HttpCallback;
import com.pelderia.pay.pa.http.RPCClient;

/**
 * The native pay page: the product and amount of the order, and a pay button that sends the signed order.
 * Reports 1000 when the backend says the order is paid, 1003 when it is not, 1002 when the amount is no number,
 * then closes.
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
            finishWith(5001, this);
            return;
        }
        String order = PPayCenter.signedH5Order(arg, account);
        if (order == null) {
            finishWith(1002, this);
            return;
        }
        payButton.setEnabled(false);
        sendOrder(order, this);
    }

    /**
     * Sends the signed order and tells the game the order's state the backend answers: 1000 paid, else 1003;
     * then closes page, if any.
     */
    public static void sendOrder(String signedOrder, final Activity page) {
        RPCClient.payOrder(signedOrder, new HttpCallback<CommonResponse<String>>() {
            @Override
            public void onSuccess(CommonResponse<String> response) {
                boolean paid = response != null && response.getError() == 0 && response.getData() != null
                        && "paid".equals(response.getData().getInfo());
                finishWith(paid ? 1000 : 1003, page);
            }

            @Override
            public void onFailed(Exception e) {
                finishWith(1003, page);
            }
        });
    }

    private static void finishWith(int code, Activity page) {
        PPayCallback callback = PPayCenter.getCallBackListener();
        if (callback != null) {
            callback.onPayFinished(code);
        }
        if (page != null) {
            page.finish();
        }
    }
}
