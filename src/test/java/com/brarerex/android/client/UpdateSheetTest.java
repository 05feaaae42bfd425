package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet;
import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateSheetTest {
    private final BackendServer server = BackendServer.start(0);
    private final CountDownLatch secondHalf = new CountDownLatch(1);
    private HttpsServer https;

    @Before
    public void asAFreshProcess() throws ReflectiveOperationException {
        // FileProvider keeps the folders it read once per process, Robolectric gives each test new ones;
        // the shadow keeps the install permission between tests.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
    }

    @After
    public void tearDown() {
        secondHalf.countDown();
        AppLauncher.stopHttps(https);
        System.clearProperty("backend.url");
        server.stop();
    }

    private Activity launchWithLatest(boolean force) throws Exception {
        server.setLatestVersion("1.0.2", 3, force);
        return openSheet().get();
    }

    private ActivityController<? extends Activity> openSheet() throws Exception {
        System.setProperty("backend.url", server.url());
        ActivityController<? extends Activity> controller = AppLauncher.launch();
        Activity activity = controller.get();
        assertTrue("the update sheet opens",
                AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.forceUpdateBottomSheet, 20_000));
        return controller;
    }

    /**
     * Publishes 1.0.2 with its package (the stand-in's bytes) served over https in two halves, the second once
     * secondHalf opens, and opens the app on the update sheet with nothing started yet.
     */
    private ActivityController<? extends Activity> openSheetWithSlowHttpsPackage() throws Exception {
        https = AppLauncher.startHttps();
        https.createContext("/download/", exchange -> {
            byte[] apk;
            try (InputStream in = new URL(server.url() + exchange.getRequestURI().getPath()).openStream()) {
                apk = in.readAllBytes();
            }
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk, 0, apk.length / 2);
            exchange.getResponseBody().flush();
            try {
                secondHalf.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.getResponseBody().write(apk, apk.length / 2, apk.length - apk.length / 2);
            exchange.close();
        });
        server.setLatestVersion("1.0.2", 3, false, AppLauncher.httpsUrl(https, "/download/app-1.0.2.apk"));
        ActivityController<? extends Activity> controller = openSheet();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget what the start opened
        }
        return controller;
    }

    private static String dialogText(int viewId) {
        View view = AppLauncher.dialog() == null ? null : AppLauncher.dialog().findViewById(viewId);
        return view != null && view.isShown() ? String.valueOf(((TextView) view).getText()) : null;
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

    @Test
    public void updateDownloadsWithProgressAsksForTheInstallPermissionAndInstallsThroughTheFileProvider() throws Exception {
        ActivityController<? extends Activity> controller = openSheetWithSlowHttpsPackage();
        Activity activity = controller.get();
        AppLauncher.tapInDialog(R.id.buttonUpdate);
        assertTrue("the download shows its progress:\n" + AppLauncher.describe(AppLauncher.dialog()),
                AppLauncher.waitFor(activity, a -> "50%".equals(dialogText(R.id.tvDownloadPercent)), 10_000));

        secondHalf.countDown();
        assertTrue("without the install permission its dialog shows",
                AppLauncher.waitFor(activity, a -> dialogText(R.id.buttonOpenSettings) != null, 10_000));
        AppLauncher.tapInDialog(R.id.buttonOpenSettings);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true); // allowed there, and back
        controller.pause().resume();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.brarerex.android.client.fileprovider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue("the installer may read it", (install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] apk;
        try (InputStream in = new URL(server.url() + "/download/app-1.0.2.apk").openStream()) {
            apk = in.readAllBytes();
        }
        org.junit.Assert.assertArrayEquals("the whole package is handed over", apk, java.nio.file.Files.readAllBytes(
                new java.io.File(updates(activity), install.getData().getLastPathSegment()).toPath()));
    }

    @Test
    public void cancelDuringTheDownloadStopsItAndOffersTheUpdateAgain() throws Exception {
        Activity activity = openSheetWithSlowHttpsPackage().get();
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        AppLauncher.tapInDialog(R.id.buttonUpdate);
        assertTrue(AppLauncher.waitFor(activity, a -> "50%".equals(dialogText(R.id.tvDownloadPercent)), 10_000));

        AppLauncher.tapInDialog(R.id.buttonCancelDownload);
        assertNull("the progress goes", dialogText(R.id.tvDownloadPercent));
        assertNotNull("Update is offered again", dialogText(R.id.buttonUpdate));
        secondHalf.countDown();
        AppLauncher.waitFor(activity, a -> false, 1_000);
        assertNull("nothing is installed", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(dialogText(R.id.buttonUpdate));
        assertEquals("the part downloaded is deleted", 0, updates(activity).list().length);
    }

    @Test
    public void closingTheInstallPermissionDialogSaysSoAndOffersTheUpdateAgain() throws Exception {
        Activity activity = openSheetWithSlowHttpsPackage().get();
        secondHalf.countDown();
        AppLauncher.tapInDialog(R.id.buttonUpdate);
        assertTrue(AppLauncher.waitFor(activity, a -> dialogText(R.id.buttonOpenSettings) != null, 10_000));
        AppLauncher.tapInDialog(R.id.buttonClose);

        View sheet = AppLauncher.fragment(activity, com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet.class).getView();
        assertTrue(AppLauncher.describe(sheet), AppLauncher.describe(sheet).contains("\"" + activity.getString(R.string.message_update_install_permission_denied) + "\""));
        assertTrue("Update is offered again", sheet.findViewById(R.id.buttonUpdate).isShown());
        assertNull("nothing is installed", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void comingBackFromSettingsWithoutThePermissionSaysSoAndInstallsNothing() throws Exception {
        ActivityController<? extends Activity> controller = openSheetWithSlowHttpsPackage();
        Activity activity = controller.get();
        secondHalf.countDown();
        AppLauncher.tapInDialog(R.id.buttonUpdate);
        assertTrue(AppLauncher.waitFor(activity, a -> dialogText(R.id.buttonOpenSettings) != null, 10_000));
        AppLauncher.tapInDialog(R.id.buttonOpenSettings);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the settings screen

        controller.pause().resume();
        AppLauncher.passTime(100);
        View sheet = AppLauncher.fragment(activity, com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet.class).getView();
        assertTrue(AppLauncher.describe(sheet), AppLauncher.describe(sheet).contains("\"" + activity.getString(R.string.message_update_install_permission_denied) + "\""));
        assertTrue("Update is offered again", sheet.findViewById(R.id.buttonUpdate).isShown());
        assertNull("nothing is installed", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadSaysSoAndOffersTheUpdateAgain() throws Exception {
        https = AppLauncher.startHttps(); // serves nothing: the package link answers 404
        server.setLatestVersion("1.0.2", 3, false, AppLauncher.httpsUrl(https, "/download/app-1.0.2.apk"));
        Activity activity = openSheet().get();
        AppLauncher.tapInDialog(R.id.buttonUpdate);

        assertTrue("the failure shows:\n" + AppLauncher.describe(AppLauncher.dialog()), AppLauncher.waitFor(activity,
                a -> AppLauncher.describe(AppLauncher.dialog()).contains("\"" + a.getString(R.string.message_download_failed) + "\""), 10_000));
        assertNotNull("Update is offered again", dialogText(R.id.buttonUpdate));
    }

    /** The folder the app downloads packages to. */
    private static java.io.File updates(Activity activity) {
        return new java.io.File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "updates");
    }

    @Test
    public void anUpdateAddressThatIsNotHttpsGivesNoDownload() {
        assertNull(ForceUpdateBottomSheet.parseHttpsUrl("downloads.example/app.apk"));
        assertNull(ForceUpdateBottomSheet.parseHttpsUrl("httpsx://downloads.example/app.apk"));
    }
}
