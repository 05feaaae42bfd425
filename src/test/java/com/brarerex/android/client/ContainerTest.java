/*
 * Tests the bottom-navigation container of a logged-in app. It covers switching among the tabs,
 * back going to the proxy tab and then leaving, reselecting a tab to pop it to its start, and the
 * banner for a plan with no IPs. Each test picks its stub backend through start(), which also
 * publishes the stub's URL in backend.url. Tabs are recognised by views only they show, such as
 * tabLayout for the proxy tab and buttonLogout for settings.
 */
package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ContainerTest {
    private BackendServer server;

    /**
     * Each test calls this before launching the app, because tearDown stops the server kept here.
     */
    private void start(BackendServer backend) {
        server = backend;
        System.setProperty("backend.url", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void tabsSwitchAndBackReturnsToTheProxyTab() throws Exception {
        start(BackendServer.start(0));
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        assertTrue("the proxy tab shows at the start", AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.tabLayout), 10_000));
        // The default seed's plan has IPs, so the banner stays hidden.
        assertFalse("no 0 IPs banner for a plan with IPs", AppLauncher.shows(activity, R.id.layout0IPs));

        activity.findViewById(R.id.brariRix).performClick();
        assertTrue("the proxy hub tab shows", AppLauncher.waitFor(activity,
                a -> AppLauncher.shows(a, R.id.textConnectStatus) && !AppLauncher.shows(a, R.id.tabLayout), 10_000));
        activity.findViewById(R.id.todayList).performClick();
        assertTrue("the 24h list tab shows", AppLauncher.waitFor(activity,
                a -> AppLauncher.shows(a, R.id.swipeRefresh) && !AppLauncher.shows(a, R.id.textConnectStatus), 10_000));
        activity.findViewById(R.id.settings).performClick();
        assertTrue("the settings tab shows", AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.buttonLogout), 10_000));

        // Back from settings switches to the proxy tab instead of leaving, which the selected item
        // id on bottomNavView confirms.
        activity.onBackPressed();
        assertTrue("back from the settings tab selects the proxy tab", AppLauncher.waitFor(activity,
                a -> !AppLauncher.shows(a, R.id.buttonLogout) && AppLauncher.shows(a, R.id.tabLayout), 10_000));
        assertEquals(R.id.proxy, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                activity.findViewById(R.id.bottomNavView)).getSelectedItemId());

        activity.onBackPressed();
        // On the proxy tab, back finishes the activity, as isFinishing shows.
        assertTrue("back on the proxy tab leaves the app", activity.isFinishing());
    }

    @Test
    public void planWithoutIpsShowsTheBannerWhoseDepositOpensPricing() throws Exception {
        // seedWith turns the seed's "number_of_ips": 2 into "number_of_ips": 0, giving a plan with
        // no IPs, and the basic account logs in on that stub.
        start(BackendServer.start(0, AppLauncher.seedWith("\"number_of_ips\": 2", "\"number_of_ips\": 0")));
        Activity activity = AppLauncher.logIn("basic@example.com", "basic1234");

        assertTrue("the 0 IPs banner shows", AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.layout0IPs), 10_000));
        // buttonDeposit is looked up inside the banner, so the banner's own button is the one
        // clicked.
        activity.findViewById(R.id.layout0IPs).findViewById(R.id.buttonDeposit).performClick();
        // openedUrl gives the URL the app asked to open, here the pricing page.
        assertEquals("https://vendor.example/pricing", AppLauncher.openedUrl());
    }

    @Test
    public void reselectingATabPopsItToItsStartScreen() throws Exception {
        start(BackendServer.start(0));
        Activity activity = AppLauncher.logIn("demo@example.com", "demo1234");
        activity.findViewById(R.id.settings).performClick();
        assertTrue(AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.buttonHelpSupport), 10_000));
        activity.findViewById(R.id.buttonHelpSupport).performClick();
        // Help & support is pushed on top of the settings start screen and is recognised by
        // buttonPrivacyPolicy.
        assertTrue("Help & support shows", AppLauncher.waitFor(activity, a -> AppLauncher.shows(a, R.id.buttonPrivacyPolicy), 10_000));

        // Clicking the already selected settings item pops the tab back to its start, where
        // buttonLogout shows again.
        activity.findViewById(R.id.settings).performClick();
        assertTrue("the settings tab is back at its start", AppLauncher.waitFor(activity,
                a -> AppLauncher.shows(a, R.id.buttonLogout) && !AppLauncher.shows(a, R.id.buttonPrivacyPolicy), 10_000));
    }
}
