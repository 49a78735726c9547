// Stand-in for the Baidu ad-action SDK, which is not served by any registry.
// It keeps what it is handed in memory so that callers and tests can see it.
package com.baidu.mobads.action;

import java.util.ArrayList;
import java.util.List;

public class BaiduAction {
    private static String oaid;
    private static final List<String> actions = new ArrayList<>();

    public static void setOaid(String value) {
        oaid = value;
    }

    public static String getOaid() {
        return oaid;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        actions.add("permissions:" + requestCode);
    }

    public static void logAction(String action) {
        actions.add(action);
    }

    public static List<String> getActions() {
        return actions;
    }
}
