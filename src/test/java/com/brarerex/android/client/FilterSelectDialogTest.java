/*
 * Drives the logged-in app under Robolectric to check two search-and-pick dialogs: the country
 * picker on the auto settings page and the city dialog opened from the proxy list filter. Each
 * test gets its own BackendServer, started with argument 0 in setUp, and the backend.url system
 * property points the app at it. tearDown clears that property before stopping the server. Each
 * step polls with AppLauncher.await until the UI reaches the described state, then acts on it.
 */
package com.brarerex.android.client;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.proxy.settings.ProxySettingsFragment;
import app.proxy2.ProxyListFragment;
import com.brarerex.android.client.screen.filter.FilterSelectDialog;
import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;
import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FilterSelectDialogTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        // Set in setUp so the property exists before any test logs in.
        System.setProperty("backend.url", server.url());
    }

    @After
    public void tearDown() {
        // Clearing the property before stopping keeps a later test from reaching this stopped
        // server's url.
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void countryPickerSearchesSelectsAndHandsTheCountryBackToTheSettings() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(3, false);
        // The null check has to come first so that isShown is only called once the fragment has
        // inflated its views.
        AppLauncher.await(activity, "the auto settings show", a -> AppLauncher.view(a, ProxySettingsFragment.class, R.id.buttonSelect) != null
                && AppLauncher.view(a, ProxySettingsFragment.class, R.id.buttonSelect).isShown());
        AppLauncher.view(activity, ProxySettingsFragment.class, R.id.buttonSelect).performClick();
        // Japan is the control row: it must be listed before the search and gone after it.
        AppLauncher.await(activity, "the country picker lists Japan", a -> AppLauncher.rowWithText(a, SelectCountryDialog.class, "Japan") != null);

        ((TextView) AppLauncher.view(activity, SelectCountryDialog.class, R.id.editSearch)).setText("Ger");
        // Both conditions are needed: Germany alone would already match before the filter is
        // applied.
        AppLauncher.await(activity, "the search leaves Germany only", a -> AppLauncher.rowWithText(a, SelectCountryDialog.class, "Japan") == null
                && AppLauncher.rowWithText(a, SelectCountryDialog.class, "Germany") != null);
        AppLauncher.rowWithText(activity, SelectCountryDialog.class, "Germany").performClick();
        // A row click both closes the picker and hands the country back, so the wait checks that
        // the dialog fragment is gone and that the settings fragment holds a Germany row.
        AppLauncher.await(activity, "the picker closes and the settings show Germany", a -> AppLauncher.fragment(a, SelectCountryDialog.class) == null
                && AppLauncher.rowWithText(a, ProxySettingsFragment.class, "Germany") != null);
    }

    @Test
    public void filterDialogSearchNarrowsTheValues() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(1, false);
        AppLauncher.await(activity, "the proxy list shows", a -> AppLauncher.view(a, ProxyListFragment.class, R.id.buttonFilter) != null);
        AppLauncher.view(activity, ProxyListFragment.class, R.id.buttonFilter).performClick();
        // There is no wait between the two clicks, so the city input is looked up in
        // ProxyListFragment as soon as the filter button has been clicked.
        AppLauncher.view(activity, ProxyListFragment.class, R.id.inputCity).performClick();
        // Ten is the unfiltered row count this test expects; items gives -1 until the list is
        // ready, so the wait cannot pass early.
        AppLauncher.await(activity, "the city dialog lists all cities", a -> items(a) == 10);

        ((TextView) AppLauncher.view(activity, FilterSelectDialog.class, R.id.editSearch)).setText("Ber");
        // The count of 1 together with the Berlin row shows that the search kept the right entry.
        AppLauncher.await(activity, "the search leaves Berlin only", a -> items(a) == 1 && AppLauncher.rowWithText(a, FilterSelectDialog.class, "Berlin") != null);
    }

    /**
     * Counts the filter dialog's rows, giving -1 while its RecyclerView or adapter is missing, so
     * count waits keep polling instead of failing.
     */
    private static int items(Activity activity) {
        RecyclerView list = AppLauncher.view(activity, FilterSelectDialog.class, R.id.recyclerProxies);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
