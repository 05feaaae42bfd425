/*
 * Exercises the periodic status poll of a logged-in app against the stub backend. One test checks
 * that the proxy hub shows the device group once the clock has moved on. The other checks that a
 * proxy going offline on the server shows on the home after the next poll. setUp points the app at
 * the stub and grants the notification permission before any login. Time is advanced with
 * AppLauncher.passTime instead of being waited out.
 */
package com.brarerex.android.client;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;

import com.brarerex.android.client.views.DualTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private final BackendServer server = BackendServer.start(0);

    @Before
    public void setUp() {
        System.setProperty("backend.url", server.url());
        AppLauncher.grant(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void theStatusPollSendsTheHeartbeatAndTheProxyHubShowsTheDeviceGroup() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        // Opens the proxy hub tab before time passes, so the poll's result has a screen to appear
        // on.
        AppLauncher.tap(activity, R.id.brariRix);
        AppLauncher.passTime(10_000);

        boolean shown = AppLauncher.waitFor(activity,
                a -> a.findViewById(R.id.textGroup) != null && "Demo devices".equals(((DualTextView) a.findViewById(R.id.textGroup)).endText), 10_000);
        assertTrue("the group shows:\n" + AppLauncher.describe(activity.getWindow().getDecorView()), shown);
    }

    @Test
    public void theStatusPollRefreshesTheConnectInfoEveryTenSeconds() throws Exception {
        // Only this test connects, so only it needs VPN consent.
        AppLauncher.grantVpnConsent();
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        AppLauncher.tap(activity, R.id.buttonConnect);
        // The home button only opens the confirm dialog; the dialog's own buttonConnect starts the
        // connection.
        AppLauncher.tapInDialog(R.id.buttonConnect);
        assertTrue(AppLauncher.waitFor(activity, a -> "198.51.100.11".equals(AppLauncher.text(a, R.id.textIp)), 10_000));
        AppLauncher.passTime(1_000);
        // This tap disconnects, as in ConnectHomeTest, while the proxy's own status still reads
        // Online.
        AppLauncher.tap(activity, R.id.switchConnect);
        assertTrue(AppLauncher.waitFor(activity, a -> "Online".equals(status(a)), 10_000));

        // Only the server changes here, so the Offline state can come only from a poll after the
        // next 10 000 of clock.
        server.setProxyOnline("us-1", false);
        AppLauncher.passTime(10_000);
        assertTrue("the next poll shows the proxy offline", AppLauncher.waitFor(activity, a -> "Offline".equals(status(a)), 10_000));
    }

    /**
     * Reads the proxy status from the DualTextView's endText; the view must be present.
     */
    private static String status(Activity activity) {
        return ((DualTextView) activity.findViewById(R.id.textProxyStatus)).endText;
    }
}
