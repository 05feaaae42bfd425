/*
 * Logs in to a backend, opens the settings tab and checks the account rows, the copy-to-clipboard
 * gestures, the help pages, the back button and the update row. openSettings() is the shared
 * entry: it sets backend.url, logs in, taps the settings tab and waits until the e-mail row shows
 * the logged-in address. If that wait times out, it dumps the view tree. text() and clipboard()
 * read back what the screen and the clipboard hold after each step.
 */
package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.widget.TextView;

import com.brarerex.android.client.views.DualTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A new backend for each test instance, which tearDown stops.
     */
    private final BackendServer server = BackendServer.start(0);

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    private Activity openSettings() throws Exception {
        System.setProperty("backend.url", server.url());
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        activity.findViewById(R.id.settings).performClick();
        // On timeout, fail() throws with the described view tree, which tells more than the
        // assertion message alone; it never returns.
        assertTrue("the settings tab shows the account's e-mail", AppLauncher.waitFor(activity,
                a -> AppLauncher.shows(a, R.id.textMail) && "demo@example.com".equals(text(a, R.id.textMail)), 10_000)
                || fail(AppLauncher.describe(activity.getWindow().getDecorView())));
        return activity;
    }

    /**
     * Declared boolean only so it can sit inside the || of an assertion; every call throws.
     */
    private static boolean fail(String message) {
        throw new AssertionError("the settings tab shows the account's e-mail:\n" + message);
    }

    private static String text(Activity activity, int id) {
        // Looked up in the settings screen: the proxy tab's header has a textRemainIp too.
        return ((TextView) activity.findViewById(R.id.layoutAccount).findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so it works only after a copy has put
        // something there.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void accountTabShowsTheAccountAndCopiesTheDeviceRows() throws Exception {
        Activity activity = openSettings();

        // These rows come from the account data and the app's own version, with no newer version
        // set on the backend.
        assertEquals("5 IPs", text(activity, R.id.textRemainIp));
        assertEquals("Version 1.0.1", text(activity, R.id.tvInformation));
        assertEquals("Check for updates", text(activity, R.id.tvTitleUpdate));
        DualTextView device = activity.findViewById(R.id.textDevice);
        DualTextView key = activity.findViewById(R.id.textDeviceKey);
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, device.getEndText());
        // A tap copies the device key and a long press copies the device name; each is compared
        // with the row's own end text.
        key.performClick();
        assertEquals("a tap copies the device key", key.getEndText(), clipboard());
        assertTrue("the copy is confirmed", AppLauncher.waitFor(activity,
                a -> AppLauncher.showsText(a, "Device key copied"), 10_000));
        device.performLongClick();
        assertEquals("a long press copies the device name", device.getEndText(), clipboard());
        activity.findViewById(R.id.buttonGive).performClick();
        assertEquals("https://vendor.example/contact-us", AppLauncher.openedUrl());
    }

    @Test
    public void helpAndSupportRowsOpenTheirPagesAndBackReturns() throws Exception {
        Activity activity = openSettings();
        // Help & support counts as open once the privacy policy button shows; its two rows then
        // each open their page.
        activity.findViewById(R.id.buttonHelpSupport).performClick();
        assertTrue("Help & support shows", AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.buttonPrivacyPolicy), 10_000));

        activity.findViewById(R.id.buttonHowToUse).performClick();
        assertEquals("https://docs.app.example/guide/lite", AppLauncher.openedUrl());
        activity.findViewById(R.id.buttonPrivacyPolicy).performClick();
        assertEquals("https://app.example/privacy-policy", AppLauncher.openedUrl());
        activity.findViewById(R.id.buttonBack).performClick();
        assertTrue("back returns to the settings tab", AppLauncher.waitFor(activity,
                a -> AppLauncher.shows(a, R.id.textMail) && !AppLauncher.shows(a, R.id.buttonPrivacyPolicy), 10_000));
    }

    @Test
    public void newerVersionShowsOnTheUpdateRowWhichOpensTheUpdateSheet() throws Exception {
        // Set before logging in, so the settings tab already knows of 1.0.2, which is newer than
        // the 1.0.1 the first test expects.
        server.setLatestVersion("1.0.2", 3, false);
        Activity activity = openSettings();

        assertEquals("New update available", text(activity, R.id.tvTitleUpdate));
        assertEquals("1.0.2", text(activity, R.id.tvVersionUpdate));
        activity.findViewById(R.id.constUpdate).performClick();
        // The update sheet counts as open when the navigation destination is
        // forceUpdateBottomSheet.
        assertTrue("the update sheet opens", AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.forceUpdateBottomSheet, 10_000));
    }
}
