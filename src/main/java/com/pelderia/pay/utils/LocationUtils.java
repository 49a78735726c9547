package com.pelderia.pay.utils;

import android.content.Context;

import com.pelderia.pay.pa.authentication.AuthenticationManager;
import com.pelderia.pay.pa.dto.LocationInfo;
import com.pelderia.pay.statistics.SdkStatistics;

/**
 * Reports the player's location point when the config enables it.
 */
public class LocationUtils {
    public static void sendLocation(Context context) {
        LocationInfo info = AuthenticationManager.getInstance().getLocationInfo();
        if (context == null || info == null || info.getEnabled() != 1) {
            return;
        }
        SdkStatistics.sendPoint(context, "location", "location", "location");
    }
}
