// Stand-in for the MSA device-id helper, which is not served by any registry.
// It answers with an OAID derived from the device's Android id.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
        listener.OnSupport(true, oaid);
        return 0;
    }
}
