// Stand-in for the one-key-login sign-in service, which is not served by any registry and is not rebuilt:
// it initialises and reports that no carrier number can be fetched on this host.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private boolean inited;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        inited = appId != null && !appId.isEmpty();
        listener.getInitStatus(inited ? 1022 : 1001, inited ? "init ok" : "no app id");
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(1023, inited ? "no carrier number on this device" : "not initialised");
    }
}
