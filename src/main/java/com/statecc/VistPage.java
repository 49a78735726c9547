package com.statecc;

import android.content.Context;

import com.pelderia.pay.core.MetaUtils;

/**
 * A page visit point: which page of the SDK, on which device and game.
 */
public class VistPage {
    private String groupName;
    private String pageName;
    private final String imei;
    private final String app_key;

    public VistPage(Context context) {
        imei = MetaUtils.getIMEI(context);
        app_key = MetaUtils.getAppKey(context);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
