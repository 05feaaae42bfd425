/*
 * Tests the auto settings page on the proxy tab. Edits are saved into SharedPreferences only after
 * a confirm dialog. The page also checks the delay's range, drops unsaved edits, and has rows that
 * open always-on VPN and split tunnel. Saved settings feed a live connection and quick connect.
 * The server is a per-instance field, and openSettings points backend.url at it, logs in, and
 * opens tab 3. Dialogs are found through ShadowDialog.getLatestDialog. serverConnectInfo queries
 * the server directly to see what the app sent.
 */
package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.brarerex.android.client.views.CustomSwitch;
import com.google.android.material.tabs.TabLayout;

import app.util.DeviceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.BackendServer;

/** J19: the proxy tab's "Auto settings" page. */
@RunWith(RobolectricTestRunner.class)
public class ProxySettingsTest {
    private final BackendServer server = BackendServer.start(0);

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void editedSettingsAreSavedAfterConfirm() throws Exception {
        Activity activity = openSettings();
        // Toggling auto refresh and editing both numbers means the save covers one boolean and two
        // ints.
        activity.findViewById(R.id.switchAutoRefresh).performClick();
        ((TextView) activity.findViewById(R.id.editDelayTime)).setText("60");
        ((TextView) activity.findViewById(R.id.editMaximumRefresh)).setText("3");
        activity.findViewById(R.id.buttonSelect).performClick();
        // waitFor keeps calling tapText on the latest dialog's root until it reports success, so
        // the tap happens once Germany is listed.
        assertTrue("the country picker lists Germany", AppLauncher.waitFor(activity, a -> AppLauncher.tapText(dialogRoot(), "Germany"), 10_000));
        assertTrue("the picked country shows", AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "Germany"), 10_000));

        // Save does not write straight away: a confirm dialog with Save and Don't save has to
        // appear first.
        AppLauncher.tap(activity, R.id.btn_save);
        assertTrue("the confirm dialog shows", AppLauncher.waitFor(activity, a -> confirmDialog() != null, 10_000));
        confirmDialog().findViewById(R.id.buttonSave).performClick();

        assertTrue("settings updated", AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "Settings updated"), 10_000));
        // Mode 0 is MODE_PRIVATE on the preferences file named after the package, which is where
        // these keys are read from.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), 0);
        assertTrue(prefs.getBoolean("PREF_AUTO_REFRESH", false));
        assertEquals(60, prefs.getInt("PREF_DELAY_TIME", 0));
        assertEquals(3, prefs.getInt("PREF_MAXIMUM_REFRESH", 0));
        // The country is stored as text containing the quoted code, so contains is enough without
        // parsing.
        assertTrue(prefs.getString("PREF_FILTER_COUNTRY", "").contains("\"DE\""));

        // A new launch with the stored session should go straight to the container and read the
        // saved values back.
        Activity next = AppLauncher.launch().get();
        assertTrue("the next start opens the container", AppLauncher.waitFor(next, a -> AppLauncher.shows(a, R.id.tabLayout), 20_000));
        ((TabLayout) next.findViewById(R.id.tabLayout)).getTabAt(3).select();
        assertTrue("the next start loads the saved settings", AppLauncher.waitFor(next, a -> AppLauncher.showsText(a, "Germany")
                && AppLauncher.showsText(a, "60") && AppLauncher.showsText(a, "3"), 10_000));
        // showsText cannot see a switch's state, so it is checked directly.
        assertTrue(((CustomSwitch) next.findViewById(R.id.switchAutoRefresh)).isChecked());
    }

    @Test
    public void outOfRangeDelayShowsItsMessageInsteadOfTheConfirmDialog() throws Exception {
        Activity activity = openSettings();
        ((TextView) activity.findViewById(R.id.editMaximumRefresh)).setText("3");
        ((TextView) activity.findViewById(R.id.editDelayTime)).setText("0");
        AppLauncher.tap(activity, R.id.btn_save);

        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "Enter a valid delay time"), 10_000));
        // confirmDialog is null unless a showing dialog has a Don't save button, so this proves
        // the confirm step never opened.
        assertNull(confirmDialog());
    }

    @Test
    public void delayAboveItsLimitIsClampedAndDescribed() throws Exception {
        Activity activity = openSettings();
        ((TextView) activity.findViewById(R.id.editDelayTime)).setText("99999");

        // The typed 99999 is cut down to 30000 in the field itself, and the description text
        // follows the clamped value.
        assertTrue(AppLauncher.waitFor(activity, a -> "30000".equals(((TextView) a.findViewById(R.id.editDelayTime)).getText().toString())
                && AppLauncher.showsText(a, "Refresh every 30000 seconds"), 10_000));
    }

    @Test
    public void leavingThePageDropsUnsavedEdits() throws Exception {
        Activity activity = openSettings();
        ((TextView) activity.findViewById(R.id.editDelayTime)).setText("60");
        // The save bar appears on any edit, and it is this pending edit that leaving should
        // discard.
        assertTrue("the save bar shows for the edit", AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.btn_save), 10_000));

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // A condition that never holds turns waitFor into a 500 ms pause for the tab switch to
        // settle.
        AppLauncher.waitFor(activity, a -> false, 500);
        openSettingsPage(activity);
        assertFalse(AppLauncher.shows(activity, R.id.btn_save));
        // The default passed to getInt is 30, the form's starting value, so this checks only that
        // 60 was never written.
        assertEquals(30, activity.getSharedPreferences(activity.getPackageName(), 0).getInt("PREF_DELAY_TIME", 30));
    }

    @Test
    public void alwaysOnRowOpensTheVpnSettingsAndSplitTunnelRowOpensSplitTunnel() throws Exception {
        Activity activity = openSettings();
        AppLauncher.tap(activity, R.id.viewAlwaysOnVPN);
        // Robolectric records the started intent instead of opening it, so its action can be read
        // back.
        assertEquals("android.settings.VPN_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        AppLauncher.tap(activity, R.id.viewSplitTunneling);
        // The split tunnel row opens an in-app screen, recognised by its enable switch.
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.switchEnableSplitTunnel), 10_000));
    }

    @Test
    public void savingWhileConnectedReappliesTheSettingsToTheConnection() throws Exception {
        // This test logs in itself rather than using openSettings, so that it can connect before
        // opening the page.
        System.setProperty("backend.url", server.url());
        // POST_NOTIFICATIONS is granted through the Robolectric shadow before connecting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        // Connecting first means the later save happens while a connection is live.
        AppLauncher.quickConnect(activity);

        openSettingsPage(activity);
        activity.findViewById(R.id.switchAutoRefresh).performClick();
        ((TextView) activity.findViewById(R.id.editDelayTime)).setText("60");
        AppLauncher.tap(activity, R.id.btn_save);
        assertTrue("the confirm dialog shows", AppLauncher.waitFor(activity, a -> confirmDialog() != null, 10_000));
        confirmDialog().findViewById(R.id.buttonSave).performClick();

        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "Applying the proxy settings now"), 10_000));
        // Only the delay was edited, yet the server must report 60 and 5 in this exact key order
        // with no spaces.
        assertTrue("the server's connection gets auto refresh every 60 s, at most 5 times", AppLauncher.waitFor(activity,
                a -> serverConnectInfo(a).contains("\"autoRefreshDelay\":60,\"maximumRefresh\":5"), 10_000));
    }

    @Test
    public void quickConnectUsesTheSavedCountry() throws Exception {
        // Granted before opening settings, so the permission is already in place for the later
        // quickConnect.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity activity = openSettings();
        activity.findViewById(R.id.buttonSelect).performClick();
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.tapText(dialogRoot(), "Germany"), 10_000));
        // The save bar only appears once the picked country counts as an edit.
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.btn_save), 10_000));
        AppLauncher.tap(activity, R.id.btn_save);
        assertTrue(AppLauncher.waitFor(activity, a -> confirmDialog() != null, 10_000));
        confirmDialog().findViewById(R.id.buttonSave).performClick();
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.showsText(a, "Settings updated"), 10_000));

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Back on tab 0, quickConnect should pick a proxy from the saved country, which is checked
        // through the proxyId the server recorded.
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.buttonConnect), 10_000));
        AppLauncher.quickConnect(activity);
        // The server's JSON doubles as the failure message, so a mismatch shows what the server
        // held.
        assertTrue(serverConnectInfo(activity), serverConnectInfo(activity).contains("\"proxyId\":\"de-1\""));
    }

    /** The device's connection as the stand-in backend reports it (JSON text), asked with the app's stored token. */
    private String serverConnectInfo(Activity activity) {
        String tokens = activity.getSharedPreferences(activity.getPackageName(), 0).getString("PREF_TOKENS", "");
        // The regex pulls the access token out of the stored JSON text; if it does not match,
        // replaceAll returns the whole string unchanged.
        String access = tokens.replaceAll(".*\"access\":\\{\"token\":\"([^\"]+)\".*", "$1");
        try {
            // DeviceUtils.getDeviceId supplies the uuid, so the server reports this device's
            // connection.
            HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/app/module_device/v2/devices/connect-info?uuid="
                    + DeviceUtils.getDeviceId(activity)).openConnection();
            http.setRequestProperty("Authorization", "Bearer " + access);
            // getInputStream throws IOException on an error status, which ends up in the catch
            // below.
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // Failures come back as the exception text, so a caller's contains check simply fails
            // to match instead of throwing.
            return e.toString();
        }
    }

    /** The showing save-confirm dialog (Save / Don't save), else null. */
    private static Dialog confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Requiring buttonDontSave is what tells the save confirm apart from other dialogs such as
        // the country picker.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.buttonDontSave) != null ? dialog : null;
    }

    private static android.view.View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns the decor view of the latest dialog so its text can be searched, or null when no
        // dialog is showing.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    private Activity openSettings() throws Exception {
        // Must be set before logIn, because the login uses whatever backend.url holds at that
        // point.
        System.setProperty("backend.url", server.url());
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        openSettingsPage(activity);
        return activity;
    }

    private static void openSettingsPage(Activity activity) throws InterruptedException {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // Waiting for the delay field to read 30 ensures the form has loaded its values, not just
        // inflated.
        assertTrue("the settings page shows its form", AppLauncher.waitFor(activity,
                a -> AppLauncher.shows(a, R.id.editDelayTime) && "30".equals(((TextView) a.findViewById(R.id.editDelayTime)).getText().toString()), 10_000));
    }
}
