/*
 * Launches the app against a stub backend with nothing stored and checks that the start flow ends
 * on the screen with the Login now button. The stub's URL reaches the app through the backend.url
 * system property.
 */
package com.brarerex.android.client;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own stub, and tearDown stops
     * it.
     */
    private final BackendServer server = BackendServer.start(0);

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void startWithNothingStoredRoutesFromSplashToWelcome() throws Exception {
        System.setProperty("backend.url", server.url());
        Activity activity = AppLauncher.launch().get();

        assertTrue("Welcome's Login now button shows",
                AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.buttonLoginNow), 20_000));
    }
}
