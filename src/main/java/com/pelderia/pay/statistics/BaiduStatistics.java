package com.pelderia.pay.statistics;

import com.baidu.mobads.action.BaiduAction;

/**
 * Platform of games without an ad channel: reports to Baidu's action SDK.
 */
public class BaiduStatistics implements PlatformStatistics {

    @Override
    public void onStart() {
        BaiduAction.logAction("start");
    }

    @Override
    public void createRole(String roleName) {
        BaiduAction.logAction("createRole:" + roleName);
    }

    @Override
    public void onExitApp() {
        BaiduAction.logAction("exit");
    }
}
