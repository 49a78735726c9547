/*
 * Holds the chosen platform in static state. initFactory must run first; before that,
 * getPlatformStatistics returns null. getInfo always yields an SdkStatistics, reusing the platform
 * when it is one.
 */
package com.pelderia.pay.statistics;

import android.app.Application;
import android.text.TextUtils;

/**
 * Picks the statistics platform from the game's channel: no channel -> Baidu, else the SDK's own.
 */
public class StatisticsFactory {
    private static Application app;
    private static String channelId;
    private static PlatformStatistics platform;
    private static SdkStatistics info;

    public static void initFactory(Application application, String channel) {
        app = application;
        channelId = channel;
        platform = TextUtils.isEmpty(channel) ? new BaiduStatistics() : new SdkStatistics(application, channel);
        // Clears any SdkStatistics from an earlier init, so getInfo rebuilds from the new
        // application and channel.
        info = null;
    }

    public static SdkStatistics getInfo() {
        if (info == null) {
            // With a Baidu platform a separate SdkStatistics is created lazily from the stored,
            // empty channel.
            info = platform instanceof SdkStatistics ? (SdkStatistics) platform : new SdkStatistics(app, channelId);
        }
        return info;
    }

    public static PlatformStatistics getPlatformStatistics() {
        return platform;
    }
}
