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
        AppLauncher.tap(activity, R.id.brariRix);
        AppLauncher.passTime(10_000);

        boolean shown = AppLauncher.waitFor(activity,
                a -> a.findViewById(R.id.textGroup) != null && "Demo devices".equals(((DualTextView) a.findViewById(R.id.textGroup)).endText), 10_000);
        assertTrue("the group shows:\n" + AppLauncher.describe(activity.getWindow().getDecorView()), shown);
    }
}
