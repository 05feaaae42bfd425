/*
 * Checks that logging out from the settings tab returns to Welcome, and that the session does not
 * come back on the next launch. Each test sets backend.url to its own BackendServer before
 * AppLauncher.logIn, and tearDown clears the property and stops the server.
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
public class LogoutTest {
    private final BackendServer server = BackendServer.start(0);

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void logoutFromSettingsReturnsToWelcome() throws Exception {
        System.setProperty("backend.url", server.url());
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        activity.findViewById(R.id.settings).performClick();
        // Waits for the logout button because the settings tab's content appears only after the
        // tab click has been processed.
        assertTrue("the settings tab shows", AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.buttonLogout), 10_000));

        activity.findViewById(R.id.buttonLogout).performClick();
        // Requiring Welcome's login button as well as the destination ensures the screen has
        // drawn.
        assertTrue("Welcome shows after the logout", AppLauncher.waitFor(activity,
                a -> AppLauncher.destination(a) == R.id.welcome && AppLauncher.shows(a, R.id.buttonLoginNow), 20_000));
    }

    @Test
    public void afterTheLogoutTheNextStartOpensWelcome() throws Exception {
        System.setProperty("backend.url", server.url());
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        activity.findViewById(R.id.settings).performClick();
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.buttonLogout), 10_000));
        activity.findViewById(R.id.buttonLogout).performClick();
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.welcome, 20_000));
        // Finishing the first activity before relaunching means the next check depends only on
        // stored state, not on the screen that was open.
        activity.finish();

        Activity restarted = AppLauncher.launch().get();
        // Welcome as the first destination shows that nothing stored let the app skip login.
        assertTrue("the stored session is gone, so the start routes to Welcome",
                AppLauncher.waitFor(restarted, a -> AppLauncher.destination(a) == R.id.welcome, 20_000));
    }
}
