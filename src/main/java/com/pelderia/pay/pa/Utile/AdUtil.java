/*
 * Keeps one static web ad for the whole process. requestData asks RPCClient.getWebAd and stores
 * the reply's info only when error is 0 and data is present, so a bad reply keeps the earlier ad.
 * getAd returns null until a good reply arrives.
 */
package com.pelderia.pay.pa.Utile;

import android.content.Context;

import com.pelderia.pay.core.IntentDateBean;
import com.pelderia.pay.pa.dto.CommonResponse;
import com.pelderia.pay.pa.http.HttpCallback;
import com.pelderia.pay.pa.http.RPCClient;

/**
 * Fetches the web advert that WebAdDialog shows.
 */
public class AdUtil {
    private static IntentDateBean ad;

    public static IntentDateBean getAd() {
        return ad;
    }

    public static void requestData(Context context) {
        requestData(context, null);
    }

    /**
     * done runs after every reply that arrives, good or bad, but not when the request fails.
     */
    public static void requestData(Context context, final Runnable done) {
        RPCClient.getWebAd(new HttpCallback<CommonResponse<IntentDateBean>>() {
            @Override
            public void onSuccess(CommonResponse<IntentDateBean> response) {
                if (response != null && response.getError() == 0 && response.getData() != null) {
                    ad = response.getData().getInfo();
                }
                if (done != null) {
                    done.run();
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failure keeps the earlier ad and is only logged.
                LogUtil_.logStatis("AdUtil", "no web ad: " + e);
            }
        });
    }
}
