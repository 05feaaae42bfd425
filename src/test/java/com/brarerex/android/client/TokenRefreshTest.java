/*
 * Checks how the session survives token trouble. An access token that expired while the app was
 * closed must be refreshed and its calls retried. A session the backend no longer knows must lead
 * to the session-expired dialog and then Welcome, both in the foreground and on return from the
 * background. The helpers log in through Welcome and wait for the container destination. The
 * refusal tests restart the backend on its own port, so the app keeps its address while every
 * session is lost.
 */
package com.brarerex.android.client;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    /**
     * Not final: two tests replace it with a new server on the same port, and tearDown stops
     * whichever one is current.
     */
    private BackendServer server = BackendServer.start(0);

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    private Activity loggedIn() throws Exception {
        return loggedIn(AppLauncher.launchToWelcome(server.url()));
    }

    private Activity loggedIn(Activity activity) throws Exception {
        AppLauncher.logIn(activity, "demo@example.com", "demo1234");
        // Logging in has worked once the navigation destination is the container, within 20
        // seconds.
        assertTrue("the container opens", AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.container, 20_000));
        return activity;
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheCallRetriedSoARestartOpensTheContainer() throws Exception {
        System.setProperty("backend.url", server.url());
        ActivityController<? extends Activity> first = AppLauncher.launch();
        AppLauncher.waitFor(first.get(), a -> AppLauncher.shows(a, R.id.buttonLoginNow), 20_000);
        loggedIn(first.get());
        // Destroying the activity closes the app, so the next launch goes through the splash
        // again.
        first.pause().stop().destroy(); // the app is closed ...
        server.expireAccessTokens(); // ... for longer than its access token lives

        // A fresh launch with the stored tokens; the splash chooses between the container and
        // Welcome.
        Activity restarted = AppLauncher.launch().get();

        // The splash's user-info call and the start's other calls all get 401 at once; each must be
        // retried with a token that still holds, or the splash routes to Welcome.
        assertTrue("the splash's user-info call succeeds after the refresh", AppLauncher.waitFor(restarted,
                a -> AppLauncher.destination(a) == R.id.container, 20_000));
    }

    @Test
    public void aRefusedRefreshShowsTheSessionExpiredDialogThenWelcome() throws Exception {
        Activity activity = loggedIn();
        int port = server.port();
        server.stop();
        // Same port, so the app's backend.url still reaches it, but the new server knows no
        // session and refuses the refresh.
        server = BackendServer.start(port); // the backend has forgotten every session

        AppLauncher.passTime(10_000); // the next status poll makes an authorised call

        assertTrue("the session-expired dialog shows", AppLauncher.waitFor(activity,
                a -> AppLauncher.destination(a) == R.id.dialogExpired, 20_000));
        AppLauncher.tapInDialog(activity, R.id.buttonClose);
        // Closing the dialog must take the app to Welcome.
        assertTrue("Welcome shows", AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.buttonLoginNow), 10_000));

        Activity restarted = AppLauncher.launch().get();
        // Welcome on restart shows the stored session was dropped, not merely hidden.
        assertTrue("the session was cleared: a restart opens Welcome", AppLauncher.waitFor(restarted,
                a -> AppLauncher.shows(a, R.id.buttonLoginNow), 20_000));
        AppLauncher.logIn(restarted, "demo@example.com", "demo1234");
        assertTrue("logging in again opens the container", AppLauncher.waitFor(restarted,
                a -> AppLauncher.destination(a) == R.id.container, 20_000));
    }

    @Test
    public void aSessionRefusedWhileTheAppIsInTheBackgroundShowsTheDialogWhenItReturns() throws Exception {
        System.setProperty("backend.url", server.url());
        ActivityController<? extends Activity> app = AppLauncher.launch();
        AppLauncher.waitFor(app.get(), a -> AppLauncher.shows(a, R.id.buttonLoginNow), 20_000);
        loggedIn(app.get());
        int port = server.port();
        server.stop();
        server = BackendServer.start(port); // the backend has forgotten every session

        // Paused and stopped but not destroyed, so the poll keeps running and meets the refused
        // session while the app is in the background.
        app.pause().stop(); // in the background, the status poll goes on
        AppLauncher.passTime(10_000);
        // A predicate that is never true turns waitFor into a plain 3-second wait, giving the
        // background call time to finish.
        AppLauncher.waitFor(app.get(), a -> false, 3_000);
        // Bringing the activity back to the front is when the dialog must appear.
        app.start().resume();

        assertTrue("the session-expired dialog shows", AppLauncher.waitFor(app.get(),
                a -> AppLauncher.destination(a) == R.id.dialogExpired, 20_000));
    }
}
