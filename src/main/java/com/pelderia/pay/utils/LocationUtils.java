package com.pelderia.pay.utils;

import android.content.Context;

import com.pelderia.pay.core.JsonMapper;
import com.pelderia.pay.core.MetaUtils;
import com.pelderia.pay.pa.authentication.AuthenticationManager;
import com.pelderia.pay.pa.dto.LocationInfo;
import com.pelderia.pay.pa.http.HttpCallback;
import com.pelderia.pay.pa.http.RPCClient;
import com.statecc.StatMainBean;
import com.statecc.VistPage;

/**
 * Reports the player's location point when the config enables it.
 */
public class LocationUtils {
    public static void sendLocation(Context context) {
        LocationInfo info = AuthenticationManager.getInstance().getLocationInfo();
        if (context == null || info == null || info.getEnabled() != 1) {
            return;
        }
        VistPage page = new VistPage(context);
        page.setGroupName("location");
        page.setPageName("location");
        StatMainBean<VistPage> bean = new StatMainBean<>();
        bean.setData(page);
        bean.setEvent("location");
        RPCClient.sendPoint(JsonMapper.getInstance().toJson(bean), MetaUtils.getIMEI(context), new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }
}
