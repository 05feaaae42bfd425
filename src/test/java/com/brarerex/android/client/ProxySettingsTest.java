package com.brarerex.android.client;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProxySettingsTest {
    private final BackendServer server = BackendServer.start(0);

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void explore() throws Exception {
        System.setProperty("backend.url", server.url());
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        System.out.println(AppLauncher.describe(activity.getWindow().getDecorView()));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(3).select();
        AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.editDelayTime), 5_000);
        AppLauncher.waitFor(activity, a -> false, 2_000);
        System.out.println(AppLauncher.describe(activity.getWindow().getDecorView()));
    }
}
