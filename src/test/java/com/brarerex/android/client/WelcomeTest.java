package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private final BackendServer server = BackendServer.start(0);

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void loginNowOpensLogin() throws Exception {
        Activity activity = AppLauncher.launchToWelcome(server.url());

        AppLauncher.tap(activity, R.id.buttonLoginNow);

        assertTrue("Login shows its fields", AppLauncher.waitFor(activity,
                a -> AppLauncher.destination(a) == R.id.login && AppLauncher.shows(a, R.id.editUsername), 10_000));
    }

    @Test
    public void aDisabledLoginNowIgnoresATouch() throws Exception {
        Activity activity = AppLauncher.launchToWelcome(server.url());
        View button = activity.findViewById(R.id.buttonLoginNow);
        button.setEnabled(false);

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        AppLauncher.passTime(1_000);

        assertEquals(R.id.welcome, AppLauncher.destination(activity));
    }

    @Test
    public void signUpOpensTheSignUpLink() throws Exception {
        Activity activity = AppLauncher.launchToWelcome(server.url());

        AppLauncher.tap(activity, R.id.textSignUp);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a link was opened", opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("/sign-up", opened.getData().getPath());
        assertEquals(R.id.welcome, AppLauncher.destination(activity));
    }
}
