package com.baidulogcc;

import android.content.Context;

import com.baidu.mobads.action.BaiduAction;

/**
 * Sends the game's activation to Baidu's ad tracking under the game's Baidu count id.
 */
public class BaiduLog {
    public static final String BaiduMobAdTrackActEventTypeActive = "activate";
    private final String countId;

    public BaiduLog(String countId) {
        this.countId = countId;
    }

    public void sendLog(Context context, String type) {
        BaiduAction.logAction(type + ":" + countId);
    }
}
