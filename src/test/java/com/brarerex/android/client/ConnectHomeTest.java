package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
public class ConnectHomeTest {
    private final BackendServer server = BackendServer.start(0);

    @Before
    public void setUp() {
        System.setProperty("backend.url", server.url());
        AppLauncher.grant(Manifest.permission.POST_NOTIFICATIONS);
        AppLauncher.grantVpnConsent();
    }

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void quickConnectAfterTheConfirmDialogShowsTheServersProxy() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        assertEquals("Quick connect", AppLauncher.text(activity, R.id.buttonConnect));

        AppLauncher.tap(activity, R.id.buttonConnect);
        assertNotNull("the quick connect dialog asks first", AppLauncher.dialog());
        AppLauncher.tapInDialog(R.id.buttonConnect);

        boolean shown = AppLauncher.waitFor(activity, a -> "198.51.100.11".equals(AppLauncher.text(a, R.id.textIp)), 10_000);
        assertTrue("the proxy's IP shows:\n" + AppLauncher.describe(activity.getWindow().getDecorView()), shown);
        assertEquals("California", ((DualTextView) activity.findViewById(R.id.textState)).endText);
        assertEquals("Pacific Cable", ((DualTextView) activity.findViewById(R.id.textISP)).endText);
        assertEquals("90001", ((DualTextView) activity.findViewById(R.id.textZip)).endText);
    }
}
