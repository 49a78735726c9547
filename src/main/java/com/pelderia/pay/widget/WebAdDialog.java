/*
 * The WebView is created in onCreate and fills the dialog, which a touch outside cancels. A cached
 * AdUtil ad is loaded straight away. Otherwise AdUtil.requestData runs the given Runnable, which
 * checks the ad again before loading, since the request may leave it null.
 */
package com.pelderia.pay.widget;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.pelderia.pay.core.IntentDateBean;
import com.pelderia.pay.pa.Utile.AdUtil;
import com.pelderia.pay.widget.dialog.BaseDialog;

/**
 * Shows the backend's web advert; fetches it first when none is loaded yet.
 */
public class WebAdDialog extends BaseDialog {
    private WebView webView;

    public WebAdDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(getContext());
        setContentView(webView);
        setCanceledOnTouchOutside(true);
        if (AdUtil.getAd() != null) {
            load(AdUtil.getAd());
        } else {
            AdUtil.requestData(getContext(), new Runnable() {
                @Override
                public void run() {
                    if (AdUtil.getAd() != null) {
                        load(AdUtil.getAd());
                    }
                }
            });
        }
    }

    private void load(IntentDateBean ad) {
        // The ad's link_type_val is loaded as the page URL.
        webView.loadUrl(ad.getLink_type_val());
    }
}
