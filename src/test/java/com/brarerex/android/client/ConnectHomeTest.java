/*
 * Drives the connect home of a logged-in app against the stub backend: quick connect, the switch
 * that disconnects and reconnects, the always-on VPN case, unfavouriting and the don't-remind
 * choices on the confirm dialogs. setUp grants notifications and VPN consent before each test and
 * points the app at the stub through backend.url; tearDown undoes the property and stops the stub.
 * Most tests start from connected(), which returns once the expected proxy IP shows. They then act
 * through AppLauncher's tap, dialog, tapInDialog and waitFor helpers.
 */
package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import android.content.Intent;
import android.provider.Settings;

import com.brarerex.android.client.views.ConnectWave;
import com.brarerex.android.client.views.CustomSwitch;
import com.brarerex.android.client.views.DualTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectHomeTest {
    private final BackendServer server = BackendServer.start(0);

    @Before
    public void setUp() {
        System.setProperty("backend.url", server.url());
        AppLauncher.grant(Manifest.permission.POST_NOTIFICATIONS);
        AppLauncher.grantVpnConsent();
    }

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void quickConnectAfterTheConfirmDialogShowsTheServersProxy() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        // Before any connection, the main button reads Quick connect.
        assertEquals("Quick connect", AppLauncher.text(activity, R.id.buttonConnect));

        AppLauncher.tap(activity, R.id.buttonConnect);
        // The home tap only opens the dialog; the connection starts from the dialog's own
        // buttonConnect.
        assertNotNull("the quick connect dialog asks first", AppLauncher.dialog());
        AppLauncher.tapInDialog(R.id.buttonConnect);

        boolean shown = AppLauncher.waitFor(activity, a -> "198.51.100.11".equals(AppLauncher.text(a, R.id.textIp)), 10_000);
        // On failure, the message carries the described view tree, so it shows what was on screen
        // instead.
        assertTrue("the proxy's IP shows:\n" + AppLauncher.describe(activity.getWindow().getDecorView()), shown);
        assertEquals("California", ((DualTextView) activity.findViewById(R.id.textState)).endText);
        assertEquals("Pacific Cable", ((DualTextView) activity.findViewById(R.id.textISP)).endText);
        assertEquals("90001", ((DualTextView) activity.findViewById(R.id.textZip)).endText);
        // activeBarCount is read straight from the ConnectWave; the assertion ties the stub's 42
        // ms ping to four bars.
        assertEquals("a 42 ms ping lights four bars", 4, ((ConnectWave) activity.findViewById(R.id.connectWave)).activeBarCount);
    }

    /** Logs in, quick-connects through the confirm dialog and waits for the server's proxy on the home. */
    private Activity connected() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        AppLauncher.tap(activity, R.id.buttonConnect);
        AppLauncher.tapInDialog(R.id.buttonConnect);
        assertTrue(AppLauncher.waitFor(activity, a -> "198.51.100.11".equals(AppLauncher.text(a, R.id.textIp)), 10_000));
        // Passes a further second of clock before returning, because callers tap the switch right
        // after.
        AppLauncher.passTime(1_000);
        return activity;
    }

    @Test
    public void switchingOffDisconnectsAndTheHomeShowsNotConnected() throws Exception {
        Activity activity = connected();
        // The connected state is read from the CustomSwitch's checked field.
        assertTrue(((CustomSwitch) activity.findViewById(R.id.switchConnect)).checked);

        // Tapping the checked switch disconnects with no dialog, unlike switching back on below.
        AppLauncher.tap(activity, R.id.switchConnect);
        assertTrue("the home shows not connected:\n" + AppLauncher.describe(activity.getWindow().getDecorView()),
                AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.textNotProtected), 10_000));
        assertEquals("Reconnect", AppLauncher.text(activity, R.id.textConnectLabel));
        // The label turns to Reconnect, but the proxy's own status stays Online, because only the
        // link was dropped.
        assertEquals("Online", ((DualTextView) activity.findViewById(R.id.textProxyStatus)).endText);
        assertFalse(((CustomSwitch) activity.findViewById(R.id.switchConnect)).checked);
    }

    @Test
    public void switchingBackOnAsksAndReconnectsTheSameProxy() throws Exception {
        Activity activity = connected();
        AppLauncher.tap(activity, R.id.switchConnect);
        assertTrue(AppLauncher.waitFor(activity, a -> "Reconnect".equals(AppLauncher.text(a, R.id.textConnectLabel)), 10_000));

        // This second tap is on an unchecked switch, so a dialog asks before reconnecting, and
        // buttonReconnect confirms.
        AppLauncher.tap(activity, R.id.switchConnect);
        assertNotNull("the reconnect dialog asks first", AppLauncher.dialog());
        AppLauncher.tapInDialog(R.id.buttonReconnect);
        // While a connection is in progress, the main button reads Cancel.
        assertTrue("connecting again", AppLauncher.waitFor(activity, a -> "Cancel".equals(AppLauncher.text(a, R.id.buttonConnect)), 10_000));
        assertTrue(((CustomSwitch) activity.findViewById(R.id.switchConnect)).checked);
        // The reconnect goes back to the same proxy, so its IP is unchanged.
        assertEquals("198.51.100.11", AppLauncher.text(activity, R.id.textIp));
    }

    @Test
    public void switchingOffWhileTheServerCannotBeReachedShowsTheFailure() throws Exception {
        Activity activity = connected();
        // Stopping the stub before the tap makes the disconnect request fail, which the toast
        // message reports.
        server.stop();

        AppLauncher.tap(activity, R.id.switchConnect);
        boolean shown = AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.textToastMessage), 10_000);
        assertTrue("a message shows", shown);
        assertEquals("Could not disconnect the VPN", AppLauncher.text(activity, R.id.textToastMessage));
    }

    @Test
    public void switchingOffAnAlwaysOnVpnAsksToOpenTheVpnSettings() throws Exception {
        Activity activity = connected();
        // Writes the always_on_vpn_app secure setting with the app's own package name, so the app
        // sees itself as the always-on VPN.
        Settings.Secure.putString(activity.getContentResolver(), "always_on_vpn_app", activity.getPackageName());

        AppLauncher.tap(activity, R.id.switchConnect);
        assertNotNull("the always-on dialog shows", AppLauncher.dialog());
        // buttonSave in this dialog opens the VPN settings; Robolectric's shadow records the
        // started intent instead of launching it.
        AppLauncher.tapInDialog(R.id.buttonSave);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the VPN settings open", opened);
        assertEquals("android.settings.VPN_SETTINGS", opened.getAction());
        // With always-on set, the tap does not disconnect, so the switch stays checked.
        assertTrue("still connected", ((CustomSwitch) activity.findViewById(R.id.switchConnect)).checked);
    }

    @Test
    public void unfavouritingTheProxyAsksFirstAndThenClearsTheStar() throws Exception {
        Activity activity = connected();
        assertEquals(R.drawable.ic_favorite, star(activity));

        AppLauncher.tap(activity, R.id.imageFavorite);
        assertNotNull("the unfavourite confirm dialog shows", AppLauncher.dialog());
        // The star only opens the confirm dialog; the icon still shows ic_favorite until
        // buttonSave confirms.
        assertEquals(R.drawable.ic_favorite, star(activity));
        AppLauncher.tapInDialog(R.id.buttonSave);
        AppLauncher.passTime(1_000);
        assertTrue("the star clears", AppLauncher.waitFor(activity, a -> star(a) == R.drawable.ic_unfavorite, 10_000));
    }

    @Test
    public void dontRemindOnTheQuickConnectDialogConnectsStraightAwayNextTime() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        AppLauncher.tap(activity, R.id.buttonConnect);
        // Ticking the checkbox and then closing with buttonClose stores the don't-remind choice
        // without connecting, so the button still reads Quick connect.
        AppLauncher.tapInDialog(R.id.checkbox);
        AppLauncher.tapInDialog(R.id.buttonClose);
        assertNull(AppLauncher.dialog());
        assertEquals("Quick connect", AppLauncher.text(activity, R.id.buttonConnect));

        AppLauncher.tap(activity, R.id.buttonConnect);
        // With the choice stored, the same tap connects directly.
        assertNull("no dialog this time", AppLauncher.dialog());
        assertTrue(AppLauncher.waitFor(activity, a -> "198.51.100.11".equals(AppLauncher.text(a, R.id.textIp)), 10_000));
    }

    @Test
    public void switchIpAsksUntilDontRemindIsTicked() throws Exception {
        Activity activity = connected();
        AppLauncher.tap(activity, R.id.switchConnect);
        // Once disconnected, the main button reads Switch IP.
        assertTrue(AppLauncher.waitFor(activity, a -> "Switch IP".equals(AppLauncher.text(a, R.id.buttonConnect)), 10_000));

        AppLauncher.tap(activity, R.id.buttonConnect);
        assertNotNull("the switch IP dialog asks first", AppLauncher.dialog());
        // Ticks don't-remind on the switch IP dialog, then confirms with buttonSwitch, so this
        // first switch still goes through the dialog.
        AppLauncher.tapInDialog(R.id.checkbox);
        AppLauncher.tapInDialog(R.id.buttonSwitch);
        assertTrue("connecting", AppLauncher.waitFor(activity, a -> "Cancel".equals(AppLauncher.text(a, R.id.buttonConnect)), 10_000));
        AppLauncher.passTime(1_000);
        // After a second of clock, the switch disconnects again to bring back the Switch IP button
        // for the second try.
        AppLauncher.tap(activity, R.id.switchConnect);
        assertTrue(AppLauncher.waitFor(activity, a -> "Switch IP".equals(AppLauncher.text(a, R.id.buttonConnect)), 10_000));

        AppLauncher.tap(activity, R.id.buttonConnect);
        // The stored choice now skips the dialog.
        assertNull("no dialog this time", AppLauncher.dialog());
        assertTrue("connecting", AppLauncher.waitFor(activity, a -> "Cancel".equals(AppLauncher.text(a, R.id.buttonConnect)), 10_000));
    }

    /**
     * Gives the resource id that the favourite ImageView's drawable was created from, using
     * Robolectric's shadow, so tests can tell ic_favorite from ic_unfavorite.
     */
    private static int star(Activity activity) {
        return shadowOf(((android.widget.ImageView) activity.findViewById(R.id.imageFavorite)).getDrawable()).getCreatedFromResId();
    }
}
