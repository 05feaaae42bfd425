package com.brarerex.android.client;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final BackendServer server = BackendServer.start(0);

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void loginWithEmailAndPasswordOpensTheContainerBehindTheLoadingOverlay() throws Exception {
        Activity activity = AppLauncher.launchToWelcome(server.url());

        AppLauncher.logIn(activity, "demo@example.com", "demo1234");

        assertTrue("the loading overlay shows while the login runs", AppLauncher.shows(activity, R.id.layoutLoading));
        assertTrue("the container opens", AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.container, 20_000));
        assertTrue("the overlay hides", AppLauncher.waitFor(activity, a -> !AppLauncher.shows(a, R.id.layoutLoading), 5_000));
    }
}
