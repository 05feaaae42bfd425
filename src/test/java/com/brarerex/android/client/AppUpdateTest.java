/*
 * Checks that a forced, newer version published on the stub backend makes the start flow navigate
 * to the forced-update bottom sheet.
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
public class AppUpdateTest {
    /**
     * Assigned inside the test rather than at construction, so the version can be set on the
     * server before the app is launched.
     */
    private BackendServer server;

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void forcedNewerVersionOnTheServerOpensTheUpdateSheetFromSplash() throws Exception {
        server = BackendServer.start(0);
        // Publishes the forced newer version before launch, since the test expects the sheet to
        // open straight from the start flow.
        server.setLatestVersion("1.0.2", 3, true);
        System.setProperty("backend.url", server.url());

        Activity activity = AppLauncher.launch().get();

        assertTrue("the forced update sheet opens",
                AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.forceUpdateBottomSheet, 20_000));
    }
}
