// Stand-in for the one-key-login SDK's listener, which is not served by any registry.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
