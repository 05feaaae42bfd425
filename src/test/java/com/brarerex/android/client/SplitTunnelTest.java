/*
 * Exercises the split tunnel screen: the enable switch, the allow/block mode selector, app
 * selection, search, the system-apps switch, the app-list permission banner, back navigation and
 * saving while connected. Each test installs fake packages into Robolectric's package manager with
 * install(). openSplitTunnel() then logs in, selects the proxy settings tab and taps into the
 * screen. Results are read from visible text such as the selected count, or from the
 * SharedPreferences named after the package. The save writes the enabled flag, the mode and a JSON
 * list of package names to those preferences.
 */
package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.brarerex.android.client.views.SplitModeSelectorView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.BackendServer;

/** J20: split tunnel, opened from the proxy settings page. */
@RunWith(RobolectricTestRunner.class)
public class SplitTunnelTest {
    /**
     * Started per test instance; each test sets backend.url to it before logging in.
     */
    private final BackendServer server = BackendServer.start(0);

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void allowListWithOneAppIsSaved() throws Exception {
        // Two user apps and one system app; the system app's flag keeps it out of the default
        // list.
        install("com.example.notes", "Notes", false);
        install("com.example.maps", "Maps", false);
        install("com.android.systemthing", "System Thing", true);
        Activity activity = openSplitTunnel();
        AppLauncher.tap(activity, R.id.switchEnableSplitTunnel);
        // Enabling the switch in the default allow-list mode selects both user apps, so the count
        // is 2; the system app is not counted.
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "2 selected"), 10_000));
        // Tapping Notes deselects it, leaving only Maps: 1 selected.
        AppLauncher.tapText(activity.getWindow().getDecorView(), "Notes");
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "1 selected"), 10_000));
        AppLauncher.tap(activity, R.id.btn_save);

        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "Settings updated"), 10_000));
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), 0);
        assertTrue(prefs.getBoolean("PREF_SPLIT_TUNNEL_ENABLED", false));
        assertEquals("ALLOWLIST", prefs.getString("PREF_SPLIT_MODE", null));
        // The stored list holds the apps that bypass the tunnel, so in allow-list mode it is the
        // complement of the selection: Maps selected, Notes stored.
        assertEquals("Notes, left out of the allow list, bypasses the VPN",
                "[\"com.example.notes\"]", prefs.getString("PREF_BLOCK_SPLIT_TUNNEL_LIST", null));
    }

    @Test
    public void blockListModeSavesTheSelectedAppsAsBypassed() throws Exception {
        install("com.example.notes", "Notes", false);
        install("com.example.maps", "Maps", false);
        Activity activity = openSplitTunnel();
        AppLauncher.tap(activity, R.id.switchEnableSplitTunnel);
        SplitModeSelectorView selector = activity.findViewById(R.id.splitModeSelector);
        // Tapping the current mode label opens the selector's popup, from which the block item is
        // then chosen.
        AppLauncher.tapText(selector, "Allow list");
        // Waits up to 2 seconds for the popup to show before its block item is clicked.
        AppLauncher.waitFor(activity, a -> selector.popupWindow != null && selector.popupWindow.isShowing(), 2_000);
        selector.popupWindow.getContentView().findViewById(R.id.itemBlock).performClick();
        // Switching to block list starts with nothing selected, unlike allow list, which selects
        // every user app.
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "Block list") && AppLauncher.showsText(a, "0 selected"), 10_000));
        AppLauncher.tapText(activity.getWindow().getDecorView(), "Notes");
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "1 selected"), 10_000));
        AppLauncher.tap(activity, R.id.btn_save);

        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "Settings updated"), 10_000));
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), 0);
        assertEquals("BLOCKLIST", prefs.getString("PREF_SPLIT_MODE", null));
        // In block-list mode the stored list is the selection itself: Notes selected, Notes
        // stored.
        assertEquals("[\"com.example.notes\"]", prefs.getString("PREF_BLOCK_SPLIT_TUNNEL_LIST", null));
    }

    @Test
    public void systemAppsShowOnlyWithTheirSwitchAndSearchFiltersByName() throws Exception {
        install("com.example.notes", "Notes", false);
        install("com.example.maps", "Maps", false);
        install("com.android.systemthing", "System Thing", true);
        Activity activity = openSplitTunnel();
        AppLauncher.tap(activity, R.id.switchEnableSplitTunnel);
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "Maps"), 10_000));
        // System apps are hidden until their switch is turned on.
        assertFalse(AppLauncher.showsText(activity, "System Thing"));

        AppLauncher.tap(activity, R.id.switchShowSystemApps);
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "System Thing"), 10_000));
        ((TextView) activity.findViewById(R.id.editSearch)).setText("not");
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "Notes") && !AppLauncher.showsText(a, "Maps")
                && !AppLauncher.showsText(a, "System Thing"), 10_000));
    }

    @Test
    public void unselectAllThenSelectAll() throws Exception {
        install("com.example.notes", "Notes", false);
        install("com.example.maps", "Maps", false);
        Activity activity = openSplitTunnel();
        AppLauncher.tap(activity, R.id.switchEnableSplitTunnel);
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "2 selected"), 10_000));

        // Unselect all drops the count to 0, and select all brings it back to the two user apps.
        AppLauncher.tap(activity, R.id.textUnselectAll);
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "0 selected"), 10_000));
        AppLauncher.tap(activity, R.id.textSelectAll);
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "2 selected"), 10_000));
    }

    @Test
    public void withoutTheMiuiAppListPermissionTheBannerShowsAndGrantingLoadsTheApps() throws Exception {
        install("com.example.notes", "Notes", false);
        PermissionInfo permission = new PermissionInfo();
        // This permission definition is registered in the package manager but not granted; with it
        // present and ungranted, the test expects the banner instead of the app list.
        permission.name = "com.android.permission.GET_INSTALLED_APPS";
        permission.packageName = "com.lbe.security.miui";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(permission);
        Activity activity = openSplitTunnel();

        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.layoutPermissionBanner), 10_000));
        // Notes is installed but must stay hidden until the permission is granted.
        assertFalse(AppLauncher.showsText(activity, "Notes"));
        AppLauncher.tap(activity, R.id.btnOpenSettings);
        // The settings button opens this app's details page in system settings, addressed as
        // package: plus the app's own package name.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // The screen also requested the permission at runtime; that request's code and names are
        // reused below to deliver the answer.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(permission.name, request.requestedPermissions[0]);
        // Robolectric does not answer permission requests by itself, so the grant is made first
        // and the result is then delivered by hand; after that the list must show Notes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.name);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "Notes"), 10_000));
    }

    @Test
    public void backReturnsToTheProxySettingsPage() throws Exception {
        Activity activity = openSplitTunnel();
        AppLauncher.tap(activity, R.id.buttonBack);
        // After back, the proxy settings page shows again, with its tab layout and the split
        // tunneling row.
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.tabLayout) && AppLauncher.shows(a, R.id.viewSplitTunneling), 10_000));

        AppLauncher.tap(activity, R.id.viewSplitTunneling);
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.switchEnableSplitTunnel), 10_000));
        ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        assertTrue("system back too", AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.viewSplitTunneling), 10_000));
    }

    @Test
    public void savingWhileConnectedOffersToApplyNowAndApplyNowRestartsTheTunnel() throws Exception {
        install("com.example.notes", "Notes", false);
        System.setProperty("backend.url", server.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        AppLauncher.quickConnect(activity);
        // Takes the service start made by quickConnect off Robolectric's queue, so the later peek
        // sees only a start caused by Apply now.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        openSplitTunnel(activity);
        AppLauncher.tap(activity, R.id.switchEnableSplitTunnel);
        AppLauncher.tap(activity, R.id.btn_save);

        // Saving while connected shows a dialog offering to apply now, alongside the usual
        // Settings updated message.
        assertTrue("the apply now / later dialog shows", AppLauncher.waitFor(activity, a -> dialogButton("Apply now") != null, 10_000));
        assertTrue(AppLauncher.showsText(activity, "Settings updated"));
        dialogButton("Apply now").performClick();
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "Applying split tunneling now"), 10_000));
        // A new entry on the started-service queue means the tunnel service was started again with
        // the new split.
        assertTrue("the tunnel starts again with the new split", AppLauncher.waitFor(activity,
                a -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 10_000));
    }

    /** The showing dialog's button with this text, else null. */
    private static View dialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog or it is not showing; the Apply now button has the id
        // buttonSave in this dialog, so it is matched by its label.
        View button = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.buttonSave);
        return button != null && text.contentEquals(((TextView) button).getText()) ? button : null;
    }

    private static void install(String packageName, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = new String[] {"android.permission.INTERNET"};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Set as nonLocalizedLabel so the app list shows this string as given, without a resource
        // lookup.
        info.applicationInfo.nonLocalizedLabel = label;
        // FLAG_SYSTEM decides whether the package shows only behind the system-apps switch.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private Activity openSplitTunnel() throws Exception {
        // Set before logging in, so the login goes to this test's backend.
        System.setProperty("backend.url", server.url());
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        openSplitTunnel(activity);
        return activity;
    }

    private static void openSplitTunnel(Activity activity) throws InterruptedException {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(3).select();
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.viewSplitTunneling), 10_000));
        AppLauncher.tap(activity, R.id.viewSplitTunneling);
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.switchEnableSplitTunnel), 10_000));
    }
}
