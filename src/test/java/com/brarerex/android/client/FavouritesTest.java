/*
 * Tests the favourites page, index 2 of the home's ViewPager2: loading the account's favourites,
 * unfavouriting through the confirm dialog, connecting from a favourite and loading more rows on
 * scroll. Each test gets a fresh stub from setUp, with notifications and VPN allowed, and moves
 * the pager there without animation after login. list() finds FavoriteListFragment's RecyclerView
 * and rows() reads its count. scrollingToTheEndLoadsTheNextPage swaps in a stub built from a
 * generated seed.
 */
package com.brarerex.android.client;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.proxy.ui.FavoriteConfirmDialog;
import app.proxy.ui.FavoriteListFragment;
import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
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
    public void favouritesLoadAndUnfavouritingAfterTheConfirmRemovesTheRow() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(2, false);
        // The default seed gives the demo account two favourites.
        AppLauncher.await(activity, "the two favourites load", a -> rows(a) == 2);

        // The heart on the first row opens the confirm dialog; the row stays until buttonSave in
        // that dialog is clicked.
        list(activity).getChildAt(0).findViewById(R.id.ivFavorite).performClick();
        AppLauncher.await(activity, "the unfavourite confirm opens", a -> AppLauncher.fragment(a, FavoriteConfirmDialog.class) != null);
        DialogFragment dialog = AppLauncher.fragment(activity, FavoriteConfirmDialog.class);
        dialog.getView().findViewById(R.id.buttonSave).performClick();
        AppLauncher.await(activity, "the unfavourited row goes", a -> rows(a) == 1);
    }

    @Test
    public void connectingFromFavouritesMarksThatRowAsTheCurrentIp() throws Exception {
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        pager.setCurrentItem(2, false);
        AppLauncher.await(activity, "the favourites load", a -> rows(a) == 2);
        // Tapping a row selects it, which should show and enable the fragment's btn_connect.
        list(activity).getChildAt(0).performClick();
        AppLauncher.await(activity, "the connect button shows", a -> {
            View connect = AppLauncher.view(a, FavoriteListFragment.class, R.id.btn_connect);
            return connect.isShown() && connect.isEnabled();
        });
        AppLauncher.view(activity, FavoriteListFragment.class, R.id.btn_connect).performClick();
        // Connecting sends the pager back to the connect page at index 0.
        AppLauncher.await(activity, "the pager goes to the connect page", a -> pager.getCurrentItem() == 0);

        pager.setCurrentItem(2, false);
        // Back on favourites, the connected row's IP text carries the suffix " Current IP".
        AppLauncher.await(activity, "the connected favourite is marked as the current IP", a -> rows(a) == 2
                && String.valueOf(((TextView) list(a).getChildAt(0).findViewById(R.id.textIp)).getText()).equals("198.51.100.11 Current IP"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // The stub from setUp is stopped and replaced, and backend.url repointed, before login, so
        // the app only sees the 35-favourite seed; tearDown stops the replacement.
        server.stop();
        server = BackendServer.start(0, seedWithFavourites(35));
        System.setProperty("backend.url", server.url());
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(2, false);
        // The first page holds 30 rows, so 35 favourites need a second page.
        AppLauncher.await(activity, "the first page of 30 favourites loads", a -> rows(a) == 30);

        // Scrolling to the last loaded row, index 29, should fetch the remaining 5.
        list(activity).scrollToPosition(29);
        AppLauncher.await(activity, "the second page adds the other 5", a -> rows(a) == 35);
    }

    /** The default seed with the demo account's favourites made up of that many extra online proxies. */
    @SuppressWarnings("unchecked")
    private static Path seedWithFavourites(int count) throws Exception {
        // An Object adapter parses the seed into plain maps and lists, so it can be edited without
        // model classes.
        JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
        Map<String, Object> seed = (Map<String, Object>) json.fromJson(Files.readString(Path.of("stubs/seed.json")));
        List<Object> proxies = (List<Object>) seed.get("proxies");
        List<Object> favourites = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Map<String, Object> p = new HashMap<>((Map<String, Object>) proxies.get(0));
            p.put("id", "fav-" + i);
            p.put("ip", "198.18.0." + i);
            proxies.add(p);
            favourites.add("fav-" + i);
        }
        ((Map<String, Object>) ((List<Object>) seed.get("accounts")).get(0)).put("favorites", favourites);
        // Written to a temp file whose path the caller hands to BackendServer.start.
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, json.toJson(seed));
        return file;
    }

    static RecyclerView list(Activity activity) {
        return AppLauncher.view(activity, FavoriteListFragment.class, R.id.recyclerProxies);
    }

    static int rows(Activity activity) {
        RecyclerView list = list(activity);
        // Returns -1 while the list is missing, has no adapter or is not shown, so a condition
        // such as rows == 2 only holds while the page is visible.
        return list == null || list.getAdapter() == null || !list.isShown() ? -1 : list.getAdapter().getItemCount();
    }
}
