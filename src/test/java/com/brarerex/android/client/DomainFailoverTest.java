/*
 * Tests how the app fails over between backend addresses: a primary from backend.url and
 * comma-separated backups from backend.backups. A host that refuses connections or answers 503 is
 * passed over, and the address that answers is stored under PREF_ACTIVE_DOMAIN in the
 * package-named SharedPreferences. That stored address serves a later start, and a host replying
 * with something that is not HTTP is not stored. Unreachable hosts come from closedLoopbackUrl,
 * the 503 host from a JDK HttpServer, and the broken host from a raw ServerSocket. tearDown clears
 * both properties.
 */
package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DomainFailoverTest {
    private final BackendServer server = BackendServer.start(0);

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        System.clearProperty("backend.backups");
        server.stop();
    }

    /**
     * Binds a ServerSocket to a free port and closes it on return, leaving a URL on a port where
     * nothing listens, so connections to it are refused.
     */
    private static String closedLoopbackUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    @Test
    public void failingPrimaryHostIsRetriedOnTheBackupDomainsAndTheOneThatAnswersIsKept() throws Exception {
        System.setProperty("backend.url", closedLoopbackUrl());
        Context context = RuntimeEnvironment.getApplication();
        // Opens the preferences named after the package in private mode, where the test looks for
        // PREF_ACTIVE_DOMAIN.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Two backups: a second closed address, then the live stub, so only the stub can answer
        // and its URL is the one that must be stored.
        System.setProperty("backend.backups", closedLoopbackUrl() + "," + server.url());

        AppLauncher.logIn("demo@example.com", "demo1234");

        assertEquals(server.url(), preferences.getString("PREF_ACTIVE_DOMAIN", null));
    }

    @Test
    public void theKeptDomainIsUsedOnTheNextStart() throws Exception {
        System.setProperty("backend.url", closedLoopbackUrl());
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the stored address is in place before login; the primary
        // is closed and no backups are set.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("PREF_ACTIVE_DOMAIN", server.url()).commit();

        // No assertion follows, so the test rests on logIn getting through by way of the stored
        // address.
        AppLauncher.logIn("demo@example.com", "demo1234");
    }

    @Test
    public void whenNoDomainAnswersTheLoginShowsAnError() throws Exception {
        System.setProperty("backend.url", closedLoopbackUrl());
        System.setProperty("backend.backups", closedLoopbackUrl());
        // Launches and submits by hand instead of calling logIn, because this login is meant to
        // fail and stay on the login screen.
        Activity activity = AppLauncher.launch().get();
        AppLauncher.submitLogin(activity, "demo@example.com", "demo1234");

        assertTrue("the failure shows", AppLauncher.waitFor(activity,
                a -> AppLauncher.showsText(a, "Login failed"), 20_000));
        assertEquals(R.id.login, AppLauncher.destination(activity));
    }

    @Test
    public void aServerErrorFromTheHostAlsoFailsOver() throws Exception {
        // Bound to loopback on a free port; every path answers 503 with -1 as the length, meaning
        // no body, and then closes.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        try {
            System.setProperty("backend.url", "http://127.0.0.1:" + failing.getAddress().getPort());
            Context context = RuntimeEnvironment.getApplication();
            SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            System.setProperty("backend.backups", server.url());

            AppLauncher.logIn("demo@example.com", "demo1234");

            assertEquals(server.url(), preferences.getString("PREF_ACTIVE_DOMAIN", null));
        } finally {
            // Stopped in finally, so the server thread ends even when an assertion fails; 0 means
            // no delay.
            failing.stop(0);
        }
    }

    @Test
    public void aBackupHostAnsweringWithABrokenResponseIsNotKept() throws Exception {
        // A plain socket with backlog 50, bound to loopback, so it can answer in a form HttpServer
        // would never produce.
        try (ServerSocket broken = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Serves one connection at a time: it reads the request head, writes a line that is
            // not an HTTP status line, then closes the client socket.
            Thread answering = new Thread(() -> {
                while (true) {
                    try (Socket client = broken.accept()) {
                        BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
                        String line;
                        // Reads up to the blank line that ends the request head, or to end of
                        // stream, before replying.
                        do {
                            line = request.readLine();
                        } while (line != null && !line.isEmpty());
                        client.getOutputStream().write("NOT HTTP\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    } catch (IOException closed) {
                        return;
                    }
                }
            });
            // A daemon thread cannot keep the JVM alive after the tests.
            answering.setDaemon(true);
            answering.start();
            System.setProperty("backend.url", closedLoopbackUrl());
            // The broken host comes before the stub in the backups, yet the test expects the login
            // to fail and nothing to be stored.
            System.setProperty("backend.backups", "http://127.0.0.1:" + broken.getLocalPort() + "," + server.url());
            Context context = RuntimeEnvironment.getApplication();
            SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            Activity activity = AppLauncher.launch().get();
            AppLauncher.submitLogin(activity, "demo@example.com", "demo1234");

            assertTrue("the failure shows", AppLauncher.waitFor(activity,
                    a -> AppLauncher.showsText(a, "Login failed"), 20_000));
            // Neither the broken host nor the stub is stored.
            assertNull(preferences.getString("PREF_ACTIVE_DOMAIN", null));
        }
    }
}
