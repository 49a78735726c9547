/*
 * Sends every event through sendPoint, with the channel as the group name and the event name as
 * both the page name and the event. Answers and failures are both ignored. Events without a
 * context argument use the application given at construction. onResume and onStop use the context
 * the caller passes.
 */
package com.pelderia.pay.statistics;

import android.app.Application;
import android.content.Context;

import com.pelderia.pay.core.JsonMapper;
import com.pelderia.pay.core.MetaUtils;
import com.pelderia.pay.pa.http.HttpCallback;
import com.pelderia.pay.pa.http.RPCClient;
import com.statecc.StatMainBean;
import com.statecc.VistPage;

/**
 * The SDK's own event statistics, sent as points to the backend.
 */
public class SdkStatistics implements PlatformStatistics {
    private final Context context;
    private final String channel;

    public SdkStatistics(Application application, String channel) {
        this.context = application;
        this.channel = channel;
    }

    private void send(String event, Context ctx) {
        // A null channel is sent as an empty group name.
        sendPoint(ctx, channel == null ? "" : channel, event, event);
    }

    /**
     * Sends one page point of the device and game to the backend.
     */
    public static void sendPoint(Context ctx, String groupName, String pageName, String event) {
        VistPage page = new VistPage(ctx);
        page.setGroupName(groupName);
        page.setPageName(pageName);
        StatMainBean<VistPage> bean = new StatMainBean<>();
        bean.setData(page);
        bean.setEvent(event);
        // The empty callback makes points fire and forget. Nothing reports whether the backend
        // received them.
        RPCClient.sendPoint(JsonMapper.getInstance().toJson(bean), MetaUtils.getIMEI(ctx), new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    public void onRegisterEvent() {
        send("register", context);
    }

    public void onCreateRoleEvent() {
        send("createRoleEvent", context);
    }

    /**
     * Uses the caller's context rather than the stored application, so the VistPage is built from
     * it.
     */
    public void onResume(Context ctx) {
        send("resume", ctx);
    }

    public void onStop(Context ctx) {
        send("stop", ctx);
    }

    @Override
    public void onStart() {
        send("start", context);
    }

    @Override
    public void createRole(String roleName) {
        // roleName is not sent. The point carries only the event name createRole.
        send("createRole", context);
    }

    @Override
    public void onExitApp() {
        send("exit", context);
    }
}
