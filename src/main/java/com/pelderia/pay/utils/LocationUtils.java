/*
 * Runs only when the authentication manager's location info has enabled equal to 1 and a context
 * is given. It reads the network provider's last known fix and sends one point with group
 * "location", the coordinates as the page name, and event "location". No fresh fix is requested.
 */
package com.pelderia.pay.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.pelderia.pay.pa.authentication.AuthenticationManager;
import com.pelderia.pay.pa.dto.LocationInfo;
import com.pelderia.pay.statistics.SdkStatistics;

/**
 * Reports the device's last known location as a point when the config enables it.
 */
public class LocationUtils {
    public static void sendLocation(Context context) {
        LocationInfo info = AuthenticationManager.getInstance().getLocationInfo();
        if (context == null || info == null || info.getEnabled() != 1) {
            return;
        }
        Location location;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Throws SecurityException without location permission, which ends the call quietly.
            // The result can also be null when no fix is cached.
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return;
        }
        if (location != null) {
            // The latitude and longitude are joined by a comma. For example, 31.5 and 121.25 give
            // "31.5,121.25".
            SdkStatistics.sendPoint(context, "location", location.getLatitude() + "," + location.getLongitude(), "location");
        }
    }
}
