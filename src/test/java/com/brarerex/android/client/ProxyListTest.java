/*
 * Covers the proxy list page: loading, search, picking a row to connect, country filtering with
 * chips, refusing offline rows, unfavouriting, pull-to-refresh, and disabling the narrower filters
 * when two countries are picked. setUp starts a BackendServer, sets backend.url and calls
 * AppLauncher.allowNotificationsAndVpn, and tearDown clears the property and stops the server.
 * Each test logs in, moves the pager to page 1 and waits for rows to report 10 before acting. The
 * package-visible list and rows helpers are shared with other tests.
 */
package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.connect2.ConnectFragment;
import app.proxy.ui.FavoriteConfirmDialog;
import com.brarerex.android.client.screen.filter.FilterSelectDialog;
import app.proxy2.ProxyListFragment;
import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProxyListTest {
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
    public void listLoadsSearchNarrowsItAndConnectUsesTheSelectedRow() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(1, false);
        // rows stays at -1 until the list is shown and has an adapter, so this wait cannot match a
        // hidden or half-built list.
        AppLauncher.await(activity, "the proxy list loads", a -> rows(a) == 10);

        ((TextView) AppLauncher.view(activity, ProxyListFragment.class, R.id.editSearch)).setText("203.0.113");
        AppLauncher.await(activity, "the search narrows the list", a -> rows(a) == 3);

        // getChildAt(0) is the first laid-out row view, which after the search is the first match.
        View row = list(activity).getChildAt(0);
        row.performClick();
        // The button must be both shown and enabled: the row click alone starts that change.
        AppLauncher.await(activity, "the connect button shows", a -> {
            View connect = AppLauncher.view(a, ProxyListFragment.class, R.id.btn_connect);
            return connect.isShown() && connect.isEnabled();
        });
        AppLauncher.view(activity, ProxyListFragment.class, R.id.btn_connect).performClick();
        // Connect moves the pager to page 0, and the second wait checks that ConnectFragment took
        // the IP of the chosen row.
        AppLauncher.await(activity, "the pager goes to the connect page", a -> ((ViewPager2) a.findViewById(R.id.viewPager2)).getCurrentItem() == 0);
        AppLauncher.await(activity, "the connect page shows the chosen proxy's IP",
                a -> "203.0.113.21".equals(String.valueOf(((TextView) AppLauncher.view(a, ConnectFragment.class, R.id.textIp)).getText())));
    }

    @Test
    public void countryPickedInTheFilterDialogFiltersTheListAndShowsAChip() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(1, false);
        AppLauncher.await(activity, "the proxy list loads", a -> rows(a) == 10);

        AppLauncher.view(activity, ProxyListFragment.class, R.id.buttonFilter).performClick();
        // inputCountry is clicked with no wait after buttonFilter; this opens the
        // FilterSelectDialog.
        AppLauncher.view(activity, ProxyListFragment.class, R.id.inputCountry).performClick();
        AppLauncher.await(activity, "the filter dialog lists Germany", a -> AppLauncher.rowWithText(a, FilterSelectDialog.class, "Germany") != null);
        // A row click only marks the country; buttonSelect confirms it and closes the dialog.
        AppLauncher.rowWithText(activity, FilterSelectDialog.class, "Germany").performClick();
        AppLauncher.view(activity, FilterSelectDialog.class, R.id.buttonSelect).performClick();
        // The filter form shows the pick as the country code DE, not its name.
        AppLauncher.await(activity, "the country row shows the pick", a -> AppLauncher.fragment(a, FilterSelectDialog.class) == null
                && AppLauncher.rowWithText(a, ProxyListFragment.class, "DE") != null);

        // buttonSave applies the filter, which should cut the ten rows to three.
        AppLauncher.view(activity, ProxyListFragment.class, R.id.buttonSave).performClick();
        AppLauncher.await(activity, "only the German proxies are listed", a -> rows(a) == 3);
        // chips is fetched once and reused by the later lambdas, so it relies on the same
        // RecyclerView instance staying in place.
        RecyclerView chips = AppLauncher.view(activity, ProxyListFragment.class, R.id.recyclerFilter);
        // A count of exactly one chip matches the single picked country.
        AppLauncher.await(activity, "one filter chip shows", a -> chips.isShown() && chips.getAdapter().getItemCount() == 1);

        // Closing the chip removes the filter, so both the full ten rows and zero chips must come
        // back.
        chips.getChildAt(0).findViewById(R.id.btnClose).performClick();
        AppLauncher.await(activity, "removing the chip lists all proxies again", a -> rows(a) == 10 && chips.getAdapter().getItemCount() == 0);
    }

    @Test
    public void anOfflineRowCannotBeSelected() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(1, false);
        AppLauncher.await(activity, "the proxy list loads", a -> rows(a) == 10);
        ((TextView) AppLauncher.view(activity, ProxyListFragment.class, R.id.editSearch)).setText("198.51.100.14");
        AppLauncher.await(activity, "the search leaves the offline proxy", a -> rows(a) == 1);

        list(activity).getChildAt(0).performClick();
        // The message is read from the in-app appToast view through AppLauncher.describe rather
        // than from a system toast.
        AppLauncher.await(activity, "the offline message shows", a -> AppLauncher.shows(a, R.id.appToast)
                && AppLauncher.describe(a.findViewById(R.id.appToast)).contains("This proxy is offline and cannot be selected"));
        // This is asserted with no wait, right after the message, so the button must already be
        // disabled by then.
        assertEquals("the connect button stays hidden", false, AppLauncher.view(activity, ProxyListFragment.class, R.id.btn_connect).isEnabled());
    }

    @Test
    public void unfavouritingInTheListAsksFirstThenTheFavouritesLoseIt() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        pager.setCurrentItem(1, false);
        AppLauncher.await(activity, "the proxy list loads", a -> rows(a) == 10);

        // The favourite icon on the first row starts the unfavouriting, and the confirm dialog
        // must appear before anything changes.
        list(activity).getChildAt(0).findViewById(R.id.ivFavorite).performClick();
        AppLauncher.await(activity, "the unfavourite confirm opens", a -> AppLauncher.fragment(a, FavoriteConfirmDialog.class) != null);
        AppLauncher.fragment(activity, FavoriteConfirmDialog.class).getView().findViewById(R.id.buttonSave).performClick();
        // Page 2 of the same pager is the favourites list that FavouritesTest.rows counts.
        pager.setCurrentItem(2, false);
        AppLauncher.await(activity, "only the other favourite is left", a -> FavouritesTest.rows(a) == 1);
    }

    @Test
    public void pullToRefreshReloadsTheRowsFromTheServer() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(1, false);
        AppLauncher.await(activity, "the proxy list loads", a -> rows(a) == 10);
        // The server's data changes after the first load, so only a real reload can show it in the
        // list.
        server.setProxyOnline("us-1", false);

        SwipeRefreshLayout swipe = AppLauncher.view(activity, ProxyListFragment.class, R.id.swipeRefresh);
        AppLauncher.pullToRefresh(swipe);
        // Both the stopped spinner and the first row reading Offline are needed, so the wait
        // covers the whole refresh.
        AppLauncher.await(activity, "the first row turns offline and the refresh ends", a -> !swipe.isRefreshing()
                && "Offline".contentEquals(((TextView) list(a).getChildAt(0).findViewById(R.id.textPing)).getText()));
    }

    @Test
    public void twoCountriesDisableTheNarrowerFilters() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(1, false);
        AppLauncher.await(activity, "the proxy list loads", a -> rows(a) == 10);
        AppLauncher.view(activity, ProxyListFragment.class, R.id.buttonFilter).performClick();
        AppLauncher.view(activity, ProxyListFragment.class, R.id.inputCountry).performClick();
        AppLauncher.await(activity, "the filter dialog lists Germany", a -> AppLauncher.rowWithText(a, FilterSelectDialog.class, "Germany") != null);
        AppLauncher.rowWithText(activity, FilterSelectDialog.class, "Germany").performClick();
        // United States is tapped with no wait, which relies on it being listed alongside Germany.
        AppLauncher.rowWithText(activity, FilterSelectDialog.class, "United States").performClick();
        AppLauncher.view(activity, FilterSelectDialog.class, R.id.buttonSelect).performClick();

        // Once the two picks close the dialog, both the states and the city inputs must be
        // disabled.
        AppLauncher.await(activity, "states and city are disabled while two countries are picked", a -> AppLauncher.fragment(a, FilterSelectDialog.class) == null
                && !AppLauncher.view(a, ProxyListFragment.class, R.id.inputStates).isEnabled()
                && !AppLauncher.view(a, ProxyListFragment.class, R.id.inputCity).isEnabled());
    }

    /**
     * Package-visible so that other tests in the package can reach the proxy list.
     */
    static RecyclerView list(Activity activity) {
        return AppLauncher.view(activity, ProxyListFragment.class, R.id.recyclerProxies);
    }

    /**
     * Gives -1 while the list is missing, has no adapter or is not shown; otherwise it gives the
     * adapter's item count, which also counts rows that are not laid out.
     */
    static int rows(Activity activity) {
        RecyclerView list = list(activity);
        return list == null || list.getAdapter() == null || !list.isShown() ? -1 : list.getAdapter().getItemCount();
    }
}
