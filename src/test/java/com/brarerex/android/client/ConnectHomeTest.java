package com.brarerex.android.client;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
    }

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void explore() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        AppLauncher.waitFor(activity, a -> false, 3_000);
        System.out.println(AppLauncher.describe(activity.getWindow().getDecorView()));
        assertTrue(AppLauncher.shows(activity, R.id.buttonConnect));
    }
}
