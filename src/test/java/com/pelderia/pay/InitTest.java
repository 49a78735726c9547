/*
 * Checks how the SDK starts against the test backend. With both keys in the manifest meta-data,
 * init points the RPC URLs at the backend and saves the pay type that the backend serves. Without
 * PA_APP_KEY, it shows a toast and sends no config request.
 */
package com.pelderia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.pelderia.pay.core.PrefUtil;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.http.RPCClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InitTest extends SdkTestBase {

    @Test
    public void initLoadsTheConfigAndThePayType() {
        // With pay interface 2, the backend's pay/type answer carries pay_interface 2 and a
        // pay_html of its base URL plus "h5pay", so the saved JSON must contain both.
        backend.payInterface = 2;
        startGame();
        // Every HTTP URL in the config's resource_url is the backend's base, so these roots must
        // equal backend.url().
        assertEquals(backend.url(), RPCClient.PAPA_ACCOUNTROOT);
        assertEquals(backend.url(), RPCClient.SDK_ANTI_ADDICTION_URL);
        assertTrue(RPCClient.PAPA_SOCKET_URL.startsWith("ws://127.0.0.1:"));
        waitFor(() -> PrefUtil.getInstance(app).getPayType().contains("\"pay_interface\":2"));
        assertTrue(PrefUtil.getInstance(app).getPayType().contains(backend.url() + "h5pay"));
    }

    @Test
    public void initWithoutAppKeyToastsAndAsksNoConfig() throws Exception {
        Bundle meta = new Bundle();
        meta.putString("PA_APP_PRIVATE_KEY", PRIVATE_KEY);
        setMetaData(meta);
        PPayCenter.initConfig(app);
        PPayCenter.init(Robolectric.buildActivity(Activity.class).setup().get());
        // The sleep gives a config request, if one were sent, time to be recorded. waitFor(() ->
        // true) then runs the main looper once, so that the posted toast is shown.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals("AndroidManifest.xml中未配置 PA_APP_KEY", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.records("sdk/config").isEmpty());
    }
}
