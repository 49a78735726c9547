package com.pelderia.pay.pa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.pelderia.pay.core.IntentDateBean;
import com.pelderia.pay.pa.http.RPCClient;

import java.util.HashMap;

/**
 * A web page of the SDK. link_type 3 is the H5 pay page: the signed order is sent to link_type_val
 * and the answer shown, and closing it tells the game the order's state; any other link type loads link_type_val.
 */
public class ShareWebActivity extends Activity {
    private WebView webView;
    private IntentDateBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        bean = (IntentDateBean) getIntent().getSerializableExtra("key_intentdate");
        if (bean == null) {
            finish();
            return;
        }
        if (bean.getLink_type() == 3) {
            final String url = bean.getLink_type_val() + "?" + bean.getCrc_link_type_val();
            new Thread(() -> {
                String page;
                try {
                    page = RPCClient.request(url, null, new HashMap<String, String>());
                } catch (Exception e) {
                    page = "<p>" + e.getMessage() + "</p>";
                }
                final String html = page;
                new Handler(Looper.getMainLooper()).post(() ->
                        webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null));
            }).start();
        } else {
            webView.loadUrl(bean.getLink_type_val());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && bean != null && bean.getLink_type() == 3) {
            PaayActivity.sendOrder(bean.getCrc_link_type_val(), null);
        }
    }
}
