/*
 * Checks the 24-hour list of used IPs. The list must load the IP used three hours ago, show its
 * expiry and the plan's IP count, and reuse it to reconnect; it must also filter by search and
 * reload on pull to refresh. setUp starts a backend, points backend.url at it and calls
 * allowNotificationsAndVpn before each test logs in. list() and rows() read the fragment's
 * RecyclerView.
 */
package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.connect2.ConnectFragment;
import com.brarerex.android.client.screen.today_list.TodayListFragment;
import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TodayListTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // Started in setUp rather than as a field, but still one per test, and stopped in
        // tearDown.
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
    public void todayListShowsTheUsedIpWithItsExpiryAndReuseReconnectsIt() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        activity.findViewById(R.id.todayList).performClick();
        // Exactly one row: a single IP used in the last 24 hours.
        AppLauncher.await(activity, "the 24h list loads the IP used 3 hours ago", a -> rows(a) == 1);
        assertEquals("the header shows the plan's IPs", "5",
                String.valueOf(((TextView) AppLauncher.view(activity, TodayListFragment.class, R.id.textRemainIp)).getText()));
        String expiry = String.valueOf(((TextView) list(activity).getChildAt(0).findViewById(R.id.textExpired)).getText());
        // An IP first used 3 hours ago expires 24 − 3 = 21 hours from now, so the expected day is
        // now plus 21 × 3,600,000 ms in the row's date format; only the end of the text is
        // compared, so the time of day does not matter.
        String day = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 21 * 3_600_000L));
        assertTrue("expiry 24 h after first use: " + expiry, expiry.startsWith("Expires at") && expiry.endsWith(day));

        list(activity).getChildAt(0).performClick();
        // The reuse button is usable only after a row is picked, so the wait checks that it is
        // both shown and enabled.
        AppLauncher.await(activity, "the reuse button shows", a -> {
            View reuse = AppLauncher.view(a, TodayListFragment.class, R.id.btn_reuse);
            return reuse.isShown() && reuse.isEnabled();
        });
        AppLauncher.view(activity, TodayListFragment.class, R.id.btn_reuse).performClick();
        // Reuse has worked when the connect fragment is visible and its IP field shows the reused
        // address.
        AppLauncher.await(activity, "the proxy tab shows the reused IP as connected",
                a -> AppLauncher.fragment(a, ConnectFragment.class) != null && AppLauncher.fragment(a, ConnectFragment.class).isVisible()
                        && "198.51.100.12".equals(String.valueOf(((TextView) AppLauncher.view(a, ConnectFragment.class, R.id.textIp)).getText())));
    }

    @Test
    public void aSearchWithoutMatchesEmptiesTheListAndShowsTheEmptyView() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        activity.findViewById(R.id.todayList).performClick();
        AppLauncher.await(activity, "the 24h list loads", a -> rows(a) == 1);

        ((TextView) AppLauncher.view(activity, TodayListFragment.class, R.id.editSearch)).setText("203.0.113");
        AppLauncher.await(activity, "the list empties and the empty view shows", a -> rows(a) == 0
                && AppLauncher.view(a, TodayListFragment.class, R.id.llEmpty).isShown());
    }

    @Test
    public void pullToRefreshReloadsFromTheFirstPage() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        activity.findViewById(R.id.todayList).performClick();
        AppLauncher.await(activity, "the 24h list loads", a -> rows(a) == 1);
        // Marks the proxy behind the row offline on the backend, so only a real reload can change
        // the row's ping text.
        server.setProxyOnline("us-2", false);

        SwipeRefreshLayout swipe = AppLauncher.view(activity, TodayListFragment.class, R.id.swipeRefresh);
        AppLauncher.pullToRefresh(swipe);
        // Waits for the refresh indicator to stop and for the single row to read Offline.
        AppLauncher.await(activity, "the row turns offline and the refresh ends", a -> !swipe.isRefreshing() && rows(a) == 1
                && "Offline".contentEquals(((TextView) list(a).getChildAt(0).findViewById(R.id.textPing)).getText()));
    }

    static RecyclerView list(Activity activity) {
        return AppLauncher.view(activity, TodayListFragment.class, R.id.recyclerProxies);
    }

    static int rows(Activity activity) {
        RecyclerView list = list(activity);
        // Returns -1 rather than 0 while the list is missing, has no adapter or is hidden, so a
        // wait for an empty list cannot pass before the list shows.
        return list == null || list.getAdapter() == null || !list.isShown() ? -1 : list.getAdapter().getItemCount();
    }
}
