package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateSheetTest {
    private final BackendServer server = BackendServer.start(0);

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    private Activity launchWithLatest(boolean force) throws Exception {
        server.setLatestVersion("1.0.2", 3, force);
        System.setProperty("backend.url", server.url());
        Activity activity = AppLauncher.launch().get();
        assertTrue("the update sheet opens",
                AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.forceUpdateBottomSheet, 20_000));
        return activity;
    }

    @Test
    public void optionalUpdateSheetShowsTheVersionAndLaterClosesIt() throws Exception {
        Activity activity = launchWithLatest(false);
        View sheet = AppLauncher.dialog();
        assertNotNull(sheet);
        assertEquals("Version 1.0.2", String.valueOf(((android.widget.TextView) sheet.findViewById(R.id.tvVersionUpdate)).getText()));

        AppLauncher.tapInDialog(R.id.buttonLater);
        assertTrue("Later closes the sheet",
                AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) != R.id.forceUpdateBottomSheet, 10_000));
        assertNull(AppLauncher.dialog());
    }

    @Test
    public void forcedUpdateSheetHasNoLaterAndBackDoesNotCloseIt() throws Exception {
        Activity activity = launchWithLatest(true);
        View sheet = AppLauncher.dialog();
        assertTrue("no Later on a forced update", sheet.findViewById(R.id.buttonLater) == null || !sheet.findViewById(R.id.buttonLater).isShown());

        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed();
        AppLauncher.waitFor(activity, a -> false, 500);
        assertEquals(R.id.forceUpdateBottomSheet, AppLauncher.destination(activity));
        assertNotNull("the sheet stays", AppLauncher.dialog());
    }

    @Test
    public void updateCheckFromSettingsFindsNoNewerVersionAndCloseClosesTheSheet() throws Exception {
        System.setProperty("backend.url", server.url());
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        AppLauncher.tap(activity, R.id.settings);
        AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.constUpdate), 10_000);
        AppLauncher.tap(activity, R.id.constUpdate);
        assertTrue("the update sheet opens",
                AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.forceUpdateBottomSheet, 10_000));

        boolean upToDate = AppLauncher.waitFor(activity, a -> {
            View sheet = AppLauncher.dialog();
            return sheet != null && sheet.findViewById(R.id.llUpdateSuccess) != null && sheet.findViewById(R.id.llUpdateSuccess).isShown();
        }, 10_000);
        assertTrue("the check finds the app up to date:\n" + AppLauncher.describe(AppLauncher.dialog()), upToDate);
        AppLauncher.tapInDialog(R.id.buttonClose);
        assertTrue("Close closes the sheet",
                AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.container, 10_000));
    }
}
