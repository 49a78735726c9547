/*
 * Robolectric tests that drive the SDK as a game would and then wait until the recording backend
 * has seen the expected request bodies. They cover start and install statistics, role and
 * enter-game requests, the web advert dialog, and the location point after login. Each check
 * matches text fragments of the JSON bodies sent to a path, not parsed fields.
 */
package com.pelderia.pay;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelderia.pay.pa.Utile.AdUtil;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.http.RPCClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GameSideTest extends SdkTestBase {

    /**
     * A first start in a new process: no roots yet (an earlier test's stand in the statics), PA_INSTALL_CODE 1
     * without the asset.
     */
    @Override
    protected void startGame() {
        // Static roots keep their values across tests in one JVM. Clearing them makes every post
        // fall back to PAPA_CONFIG_ROOT.
        RPCClient.PAPA_ACCOUNTROOT = RPCClient.PAPA_SDK_ROOT = RPCClient.PAPAPAYROOT = "";
        RPCClient.PAPA_ROOT_URL_LB = RPCClient.PAPA_POINT_ROOT = RPCClient.SDK_ANTI_ADDICTION_URL = "";
        super.startGame();
    }

    /**
     * True when any body recorded for path contains every fragment. With no fragments it is true
     * as soon as one body exists.
     */
    private boolean recorded(String path, String... parts) {
        return backend.records(path).stream().anyMatch(body -> {
            for (String part : parts) {
                if (!body.contains(part)) {
                    return false;
                }
            }
            return true;
        });
    }

    @Override
    protected Bundle keys() {
        Bundle meta = super.keys();
        meta.putInt("PA_INSTALL_CODE", 1);
        return meta;
    }

    @Test
    public void firstStartSendsStartAndInstallStatisticsAndGoesOnWithoutInstallAsset() {
        startGame();
        // Waits for the start statistic, the type 1 activation, and at least one ad/web request.
        waitFor(() -> recorded("stat", "\"event\":\"start\"") && recorded("stat", "\"event\":\"active\"", "\"type\":1")
                && !backend.records("ad/web").isEmpty());
        // Checks that no activity was started while the game went on.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void createRoleAndEnterGameReachTheBackend() {
        logIn("player1", "secret1");
        PPayCenter.createRole("hero", "s1");
        PPayCenter.enterGame("hero", "s1", "r1", "100");
        // createRole should produce role/add and a type 4 active statistic, and enterGame should
        // produce role/data and a type 3 one. Each statistic carries the role name.
        waitFor(() -> recorded("role/add", "\"roleName\":\"hero\"") && recorded("role/data", "\"roleId\":\"r1\"")
                && recorded("stat", "\"type\":4", "hero") && recorded("stat", "\"type\":3", "hero"));
    }

    @Test
    public void webAdDialogShowsTheBackendsAd() {
        startGame();
        // the ad init fetched
        waitFor(() -> AdUtil.getAd() != null && AdUtil.getAd().getLink_type_val().startsWith(backend.url()));
        PPayCenter.showWebAdDialog(game);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // WebAdDialog sets its WebView as the content view, so it is the first child of the
        // content frame.
        WebView web = (WebView) content.getChildAt(0);
        waitFor(() -> (backend.url() + "ad").equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void loginSendsTheLastKnownLocationWhenTheConfigAsks() {
        backend.positionData = 1;
        // LocationUtils returns without sending when getLastKnownLocation throws
        // SecurityException, so the permission is granted first.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(31.5);
        location.setLongitude(121.25);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        logIn("player1", "secret1");
        // 31.5 and 121.25 print exactly as doubles, so LocationUtils's concatenation gives the
        // fragment "31.5,121.25".
        waitFor(() -> recorded("point", "\"event\":\"location\"", "31.5,121.25"));
    }
}
