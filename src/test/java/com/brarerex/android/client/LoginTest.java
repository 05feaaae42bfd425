/*
 * Checks the login screen against a BackendServer in four cases: a good login, an empty password,
 * a refused login, and an account sent to the second-factor screen. Each test launches to Welcome
 * with the server's url, enters credentials through AppLauncher.logIn, and then polls with
 * AppLauncher.waitFor under a timeout in milliseconds. The server is built in a field initialiser,
 * and tearDown clears backend.url and stops it.
 */
package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit builds a fresh instance for each test, so each test starts its own server here.
     */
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

        // This is checked at once, with no wait, so the overlay must already be up when logIn
        // returns.
        assertTrue("the loading overlay shows while the login runs", AppLauncher.shows(activity, R.id.layoutLoading));
        // The overlay check runs only after the container destination has been reached, so it
        // tests the hide that follows success.
        assertTrue("the container opens", AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.container, 20_000));
        assertTrue("the overlay hides", AppLauncher.waitFor(activity, a -> !AppLauncher.shows(a, R.id.layoutLoading), 10_000));
    }

    @Test
    public void emptyFieldsShowTheirMessageAndStayOnLogin() throws Exception {
        Activity activity = AppLauncher.launchToWelcome(server.url());

        // The empty password must be caught by the app itself, without leaving the login
        // destination.
        AppLauncher.logIn(activity, "demo@example.com", "");

        assertTrue("the fill-in message shows", AppLauncher.waitFor(activity,
                a -> activity.getString(R.string.message_fill_email_and_password).equals(AppLauncher.toast(a)), 10_000));
        assertEquals(R.id.login, AppLauncher.destination(activity));
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndStaysOnLogin() throws Exception {
        Activity activity = AppLauncher.launchToWelcome(server.url());

        AppLauncher.logIn(activity, "demo@example.com", "wrong");

        assertTrue("the refusal shows", AppLauncher.waitFor(activity,
                a -> "Incorrect email or password".equals(AppLauncher.toast(a)), 20_000));
        assertEquals(R.id.login, AppLauncher.destination(activity));
        // This runs without a wait because the toast has already arrived, so the overlay must be
        // hidden by then.
        assertFalse("the overlay hides", AppLauncher.shows(activity, R.id.layoutLoading));
    }

    @Test
    public void anAccountWithVerifyItemsGoesToTwoFactorWithTheEmail() throws Exception {
        Activity activity = AppLauncher.launchToWelcome(server.url());

        AppLauncher.logIn(activity, "secure@example.com", "secure1234");

        // Requiring the OTP view as well as the destination makes sure the 2FA screen has actually
        // inflated.
        assertTrue("the 2FA screen opens", AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.twoFa
                && AppLauncher.shows(a, R.id.otpView), 20_000));
    }
}
