package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarerex.android.client.t2p.TunVpnService;
import com.brarerex.android.common.enum_.SplitMode;
import com.brarerex.android.domain.model.SplitTunnelConfig;
import com.zalbetix.lib.Tun2ProxyService;
import com.zalbetix.lib.VpnStatus;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.BackendServer;
import stubs.ShadowVpnBuilder;

@RunWith(RobolectricTestRunner.class)
public class VpnSessionTest {
    private final BackendServer server = BackendServer.start(0);

    @Before
    public void setUp() {
        System.setProperty("backend.url", server.url());
        ShadowVpnBuilder.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void consentThenConnectStartsTheTunnelServiceWithTheServersProxy() throws Exception {
        AppLauncher.grant(Manifest.permission.POST_NOTIFICATIONS);
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        AppLauncher.tap(activity, R.id.buttonConnect);
        AppLauncher.tapInDialog(R.id.buttonConnect);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue("the VPN consent screen opens", AppLauncher.waitFor(activity, a -> shadow.peekNextStartedActivityForResult() != null, 10_000));
        ShadowActivity.IntentForResult consent = shadow.getNextStartedActivityForResult();
        AppLauncher.grantVpnConsent();
        shadow.receiveResult(consent.intent, Activity.RESULT_OK, null);

        assertTrue("the tunnel service starts", AppLauncher.waitFor(activity,
                a -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 10_000));
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TunVpnService.class.getName(), start.getComponent().getClassName());
        String url = start.getStringExtra("proxy_url");
        assertTrue(url, url.startsWith("socks5://u-us1:p-us1@198.51.100.11:1080"));

        // The platform builds the tunnel; the engine can't run here and the start fails without a crash.
        Robolectric.buildService(TunVpnService.class, start).create().startCommand(0, 1);
        assertTrue(ShadowVpnBuilder.calls.toString(), ShadowVpnBuilder.calls.containsAll(List.of("address 10.0.0.2/32", "route 0.0.0.0/0")));
        AppLauncher.passTime(2_000);
        assertTrue("after the failed start the home offers to connect again:\n" + AppLauncher.describe(activity.getWindow().getDecorView()),
                AppLauncher.waitFor(activity, a -> a.findViewById(R.id.buttonConnect).isEnabled(), 10_000));
        assertEquals(VpnStatus.DISCONNECTED, Tun2ProxyService.Companion.status(TunVpnService.class).getValue());
        assertEquals("198.51.100.11", AppLauncher.text(activity, R.id.textIp));
    }

    @Test
    public void refusingTheVpnConsentDropsTheConnectAndTheHomeOffersQuickConnectAgain() throws Exception {
        AppLauncher.grant(Manifest.permission.POST_NOTIFICATIONS);
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        AppLauncher.tap(activity, R.id.buttonConnect);
        AppLauncher.tapInDialog(R.id.buttonConnect);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue("the VPN consent screen opens", AppLauncher.waitFor(activity, a -> shadow.peekNextStartedActivityForResult() != null, 10_000));
        assertEquals("Cancel", AppLauncher.text(activity, R.id.buttonConnect));

        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue("the home leaves connecting", AppLauncher.waitFor(activity, a -> "Quick connect".equals(AppLauncher.text(a, R.id.buttonConnect)), 10_000));
        assertTrue("no tunnel service starts", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() == null);
    }

    @Test
    public void connectWithoutTheNotificationPermissionAsksForItAndThenConnects() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppLauncher.grantVpnConsent();
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        // First start: the forced prompt, without Close; the user refuses in the system dialog.
        View forced = AppLauncher.dialog();
        assertNotNull("the forced notification prompt shows", forced);
        assertFalse(forced.findViewById(R.id.buttonClose).isShown());
        AppLauncher.tapInDialog(R.id.buttonGrant);
        answerPermission(activity, false);

        AppLauncher.tap(activity, R.id.buttonConnect);
        AppLauncher.tapInDialog(R.id.buttonConnect);
        View soft = AppLauncher.dialog();
        assertNotNull("the connect asks again, softly", soft);
        assertTrue(soft.findViewById(R.id.buttonClose).isShown());
        AppLauncher.tapInDialog(R.id.buttonGrant);
        answerPermission(activity, true);

        assertTrue("the waiting connect goes on", AppLauncher.waitFor(activity, a -> "198.51.100.11".equals(AppLauncher.text(a, R.id.textIp)), 10_000));
    }

    @Test
    public void aRefusedConnectShowsTheServersMessageAndTheHomeOffersQuickConnectAgain() throws Exception {
        AppLauncher.grant(Manifest.permission.POST_NOTIFICATIONS);
        AppLauncher.grantVpnConsent();
        for (String id : List.of("us-1", "us-2", "us-3", "de-1", "de-2", "gb-1", "gb-2", "jp-1")) {
            server.setProxyOnline(id, false);
        }
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        AppLauncher.tap(activity, R.id.buttonConnect);
        AppLauncher.tapInDialog(R.id.buttonConnect);

        boolean shown = AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.textToastMessage), 10_000);
        assertTrue("a message shows", shown);
        assertTrue(AppLauncher.text(activity, R.id.textToastMessage).startsWith("No online proxy available"));
        assertTrue(AppLauncher.waitFor(activity, a -> "Quick connect".equals(AppLauncher.text(a, R.id.buttonConnect)), 10_000));
    }

    @Test
    public void theTunnelLeavesOutTheSplitTunnelBypassApps() throws Exception {
        TunVpnService service = Robolectric.buildService(TunVpnService.class).create().get();
        service.getSplitTunnelConfigUseCase.saveSplitTunnelConfig(
                new SplitTunnelConfig(true, SplitMode.BLOCKLIST, List.of("com.example.bank"), false));

        service.onConfigureVpn(service.new Builder());
        assertEquals(List.of("disallow com.example.bank"), ShadowVpnBuilder.calls);
    }

    /** Answers the app's last runtime permission request as the user does in the system dialog. */
    private static void answerPermission(Activity activity, boolean allow) throws InterruptedException {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the app asks the system for the permission", request);
        if (allow) {
            AppLauncher.grant(request.requestedPermissions[0]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED});
        AppLauncher.waitFor(activity, a -> false, 300);
    }
}
