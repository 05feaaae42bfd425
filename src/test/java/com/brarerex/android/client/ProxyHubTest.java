/*
 * Exercises the hub screen reached through the brariRix nav item: copying the device row to the
 * clipboard, connecting and disconnecting with its switch, and unfavouriting the connected proxy.
 * setUp starts a BackendServer, points backend.url at it and calls
 * AppLauncher.allowNotificationsAndVpn before any test logs in. tearDown clears the property and
 * stops the server. Each test logs in, opens the hub, then acts and polls with AppLauncher.await.
 */
package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.viewpager2.widget.ViewPager2;

import app.proxy.ui.FavoriteConfirmDialog;
import com.brarerex.android.client.screen.proxy_hub.BrariRixFragment;
import com.brarerex.android.client.views.CustomSwitch;
import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProxyHubTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        System.setProperty("backend.url", server.url());
        AppLauncher.allowNotificationsAndVpn();
    }

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void hubShowsTheDeviceCopiesItAndTheSwitchConnectsACloudProxy() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        activity.findViewById(R.id.brariRix).performClick();
        // groupNotConnect is checked for null first, so isShown on imageNotConnect runs only once
        // the hub fragment has views.
        AppLauncher.await(activity, "the hub shows not connected", a -> AppLauncher.view(a, BrariRixFragment.class, R.id.groupNotConnect) != null
                && AppLauncher.view(a, BrariRixFragment.class, R.id.imageNotConnect).isShown());

        AppLauncher.view(activity, BrariRixFragment.class, R.id.textDevice).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // hasPrimaryClip guards getPrimaryClip against null; the copied text only has to be
        // non-empty.
        AppLauncher.await(activity, "the device row is copied", a -> clipboard.hasPrimaryClip()
                && clipboard.getPrimaryClip().getItemAt(0).getText().length() > 0);

        AppLauncher.tap(activity, R.id.switchConnect);
        // String.valueOf turns the CharSequence into a String for equals, and the switch's public
        // checked field has to agree with the IP text.
        AppLauncher.await(activity, "the hub shows the connected cloud IP (the online proxy with the lowest ping), switch on",
                a -> "198.51.100.11".equals(String.valueOf(((TextView) AppLauncher.view(a, BrariRixFragment.class, R.id.textHubIp)).getText()))
                        && ((CustomSwitch) AppLauncher.view(a, BrariRixFragment.class, R.id.switchConnect)).checked);

        // A second tap on the same switch toggles it off, and only checked is awaited because the
        // IP text is expected to stay.
        AppLauncher.tap(activity, R.id.switchConnect);
        AppLauncher.await(activity, "switching off disconnects: the switch turns off, the last cloud IP stays shown",
                a -> !((CustomSwitch) AppLauncher.view(a, BrariRixFragment.class, R.id.switchConnect)).checked);
    }

    @Test
    public void unfavouritingTheConnectedCloudProxyAsksFirstThenTheFavouritesLoseIt() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        activity.findViewById(R.id.brariRix).performClick();
        AppLauncher.await(activity, "the hub shows", a -> AppLauncher.view(a, BrariRixFragment.class, R.id.switchConnect) != null);
        AppLauncher.tap(activity, R.id.switchConnect);
        // The connect must finish before the favourite icon is tapped, because that icon acts on
        // the connected proxy.
        AppLauncher.await(activity, "the hub connects the cloud proxy us-1, a favourite",
                a -> "198.51.100.11".equals(String.valueOf(((TextView) AppLauncher.view(a, BrariRixFragment.class, R.id.textHubIp)).getText())));

        AppLauncher.view(activity, BrariRixFragment.class, R.id.imageFavorite).performClick();
        AppLauncher.await(activity, "the unfavourite confirm opens", a -> AppLauncher.fragment(a, FavoriteConfirmDialog.class) != null);
        // buttonSave in the confirm dialog accepts the removal; until it is clicked nothing should
        // change.
        AppLauncher.fragment(activity, FavoriteConfirmDialog.class).getView().findViewById(R.id.buttonSave).performClick();
        // Goes to the proxy tab and then pager page 2, the list counted by FavouritesTest.rows.
        activity.findViewById(R.id.proxy).performClick();
        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(2, false);
        // One row left means exactly the connected favourite was removed, not the whole list.
        AppLauncher.await(activity, "only the other favourite is left", a -> FavouritesTest.rows(a) == 1);
    }
}
