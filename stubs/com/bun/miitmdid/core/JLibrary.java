// Stand-in for the MSA device-id library loader, which is not served by any registry.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
        // the real library loads its native code here; the stand-in has none
    }
}
