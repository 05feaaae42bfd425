package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ContainerTest {
    private final BackendServer server = BackendServer.start(0);

    @Before
    public void setUp() {
        System.setProperty("backend.url", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void tabsSwitchAndBackReturnsToTheProxyTab() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        assertFalse("no 0 IPs banner for a plan with IPs", AppLauncher.shows(activity, R.id.layout0IPs));

        activity.findViewById(R.id.settings).performClick();
        assertTrue("the settings tab shows", AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.buttonLogout), 10_000));

        activity.onBackPressed();
        assertTrue("back from the settings tab selects the proxy tab", AppLauncher.waitFor(activity,
                a -> !AppLauncher.shows(a, R.id.buttonLogout), 10_000));
        assertEquals(R.id.proxy, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                activity.findViewById(R.id.bottomNavView)).getSelectedItemId());
    }
}
