package com.brarerex.android.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does: the manifest's launcher activity, with the manifest's application. */
public final class AppLauncher {
    private AppLauncher() {
    }

    static {
        // The app's network checks (connectivity.host, connectivity.url) go to a listener on this machine.
        try {
            java.net.ServerSocket probe = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
            Thread accepter = new Thread(() -> {
                while (true) {
                    try (java.net.Socket ignored = probe.accept()) {
                        // connecting is the whole check
                    } catch (java.io.IOException e) {
                        return;
                    }
                }
            });
            accepter.setDaemon(true);
            accepter.start();
            System.setProperty("connectivity.host", "127.0.0.1:" + probe.getLocalPort());
            System.setProperty("connectivity.url", "http://127.0.0.1:" + probe.getLocalPort() + "/generate_204");
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        closeEarlierTests(context);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        LAUNCHED.add(controller);
        return controller;
    }

    private static final java.util.List<ActivityController<? extends Activity>> LAUNCHED = new java.util.ArrayList<>();

    /**
     * Destroys the activities earlier tests left running: the app's static state (e.g. the session
     * expiry events) outlives a test, and their collectors would take this test's events.
     */
    private static void closeEarlierTests(Context application) {
        for (java.util.Iterator<ActivityController<? extends Activity>> it = LAUNCHED.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> old = it.next();
            if (old.get().getApplication() != application) {
                it.remove();
                try {
                    old.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // already paused, stopped or destroyed by its test
                }
            }
        }
    }

    /** From the start (Welcome, or an optional update sheet over it) opens Login, fills it and taps Log in. */
    public static void submitLogin(Activity activity, String email, String password) throws Exception {
        if (!waitFor(activity, a -> shows(a, R.id.buttonLoginNow), 20_000)) {
            throw new AssertionError("Welcome did not show:\n" + describe(activity.getWindow().getDecorView()));
        }
        if (destination(activity) == R.id.forceUpdateBottomSheet) {
            activity.onBackPressed(); // the optional update sheet that opens over Welcome
            waitFor(activity, a -> destination(a) == R.id.welcome, 10_000);
        }
        activity.findViewById(R.id.buttonLoginNow).performClick();
        if (!waitFor(activity, a -> shows(a, R.id.buttonLogin), 10_000)) {
            throw new AssertionError("Login did not show:\n" + describe(activity.getWindow().getDecorView()));
        }
        ((TextView) activity.findViewById(R.id.editUsername)).setText(email);
        ((TextView) activity.findViewById(R.id.editPassword)).setText(password);
        activity.findViewById(R.id.buttonLogin).performClick();
    }

    /**
     * Starts the app against the backend the backend.url property names and logs in through Welcome and Login;
     * returns the activity once the container shows.
     */
    public static Activity logIn(String email, String password) throws Exception {
        Activity activity = launch().get();
        submitLogin(activity, email, password);
        if (!waitFor(activity, a -> destination(a) == R.id.container && shows(a, R.id.bottomNavView), 20_000)) {
            throw new AssertionError("the container did not show:\n" + describe(activity.getWindow().getDecorView()));
        }
        return activity;
    }

    /** The address of the last page the app opened in a browser (ACTION_VIEW), or null. */
    public static String openedUrl() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) ? intent.getDataString() : null;
    }

    /** A copy of stubs/seed.json with one text replaced, for a server started with that seed. */
    public static java.nio.file.Path seedWith(String text, String replacement) throws java.io.IOException {
        String seed = java.nio.file.Files.readString(java.nio.file.Paths.get("stubs/seed.json"));
        if (!seed.contains(text)) {
            throw new IllegalArgumentException(text + " is not in the seed");
        }
        java.nio.file.Path copy = java.nio.file.Files.createTempFile("seed", ".json");
        java.nio.file.Files.writeString(copy, seed.replace(text, replacement));
        return copy;
    }

    /** Grants a runtime permission to the app, as the user does in the system dialog. */
    public static void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    /** Gives the app the user's VPN consent (VpnService.prepare answers null from now on). */
    public static void grantVpnConsent() {
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
    }

    /** The window of the dialog shown last (a DialogFragment's too), or null when none is showing. */
    public static View dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** Taps the view with the given id in the dialog shown last. */
    public static void tapInDialog(int viewId) {
        View dialog = dialog();
        View view = dialog == null ? null : dialog.findViewById(viewId);
        if (view == null) {
            throw new AssertionError("No dialog view " + viewId + ":\n" + (dialog == null ? "no dialog" : describe(dialog)));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text a TextView shows. */
    public static String text(Activity activity, int viewId) {
        return String.valueOf(((TextView) activity.findViewById(viewId)).getText());
    }

    /**
     * On the Connect page: Quick connect, confirm, give the VPN consent; returns once the tunnel service is started
     * (the engine itself does not run here).
     */
    public static void quickConnect(Activity activity) throws InterruptedException {
        tap(activity, R.id.buttonConnect);
        if (!waitFor(activity, a -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 10_000)) {
            throw new AssertionError("the quick connect dialog did not show");
        }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.buttonConnect).performClick();
        if (!waitFor(activity, a -> shadowOf(a).peekNextStartedActivityForResult() != null, 10_000)) {
            throw new AssertionError("the VPN consent screen did not open");
        }
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        if (!waitFor(activity, a -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 10_000)) {
            throw new AssertionError("the tunnel service did not start");
        }
    }

    /** Runs the main looper (and lets background work finish) until the condition holds or time runs out. */
    public static boolean waitFor(Activity activity, Predicate<Activity> condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // time passes for delays and debounces
            if (condition.test(activity)) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The main navigation graph's current destination, or 0 before there is one. */
    public static int destination(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host);
        NavDestination destination = host == null ? null : host.getNavController().getCurrentDestination();
        return destination == null ? 0 : destination.getId();
    }

    /** Starts the app against the server and waits for Welcome. */
    public static Activity launchToWelcome(String backendUrl) throws Exception {
        System.setProperty("backend.url", backendUrl);
        Activity activity = launch().get();
        if (!waitFor(activity, a -> shows(a, R.id.buttonLoginNow), 20_000)) {
            throw new AssertionError("Welcome did not show:\n" + describe(activity.getWindow().getDecorView()));
        }
        return activity;
    }


    /** Taps the visible view with the id (as a person would: only a shown view can be tapped). */
    public static void tap(Activity activity, int viewId) {
        View view = findShown(activity.getWindow().getDecorView(), v -> v.getId() == viewId);
        if (view == null) {
            throw new AssertionError("no visible view " + viewId + ":\n" + describe(activity.getWindow().getDecorView()));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From Welcome: Login now, type the e-mail and password, tap Login. */
    public static void logIn(Activity activity, String email, String password) throws InterruptedException {
        tap(activity, R.id.buttonLoginNow);
        if (!waitFor(activity, a -> shows(a, R.id.editUsername), 10_000)) {
            throw new AssertionError("Login did not show:\n" + describe(activity.getWindow().getDecorView()));
        }
        ((TextView) activity.findViewById(R.id.editUsername)).setText(email);
        ((TextView) activity.findViewById(R.id.editPassword)).setText(password);
        tap(activity, R.id.buttonLogin);
    }

    /** Lets the app's clock run on by the time, running what falls due (delays, polls). */
    public static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Taps the view with the id in the dialog the main navigation shows. */
    public static void tapInDialog(Activity activity, int viewId) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host);
        for (androidx.fragment.app.Fragment fragment : host.getChildFragmentManager().getFragments()) {
            View view = fragment instanceof androidx.fragment.app.DialogFragment && fragment.getView() != null
                    ? fragment.getView().findViewById(viewId) : null;
            if (view != null && view.isShown()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog shows view " + viewId);
    }

    /** The in-app toast's message while it shows, else null. */
    public static String toast(Activity activity) {
        return shows(activity, R.id.appToast)
                ? String.valueOf(((TextView) activity.findViewById(R.id.textToastMessage)).getText()) : null;

    }

    /** Whether a view of the screen shows exactly this text. */
    public static boolean showsText(Activity activity, String text) {
        return describe(activity.getWindow().getDecorView()).contains("\"" + text + "\"");
    }


    /** Taps the first shown view under root with exactly this text (or its nearest clickable parent); false if none. */
    public static boolean tapText(View root, String text) {
        View found = root == null ? null : findShown(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        while (found != null && !found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        return found != null && found.performClick();
    }

    /** The first shown view under view (itself included) that matches, or null. */
    private static View findShown(View view, Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        return view != null && view.isShown();
    }

    /** The first fragment of the given class with a view, searched through all nested fragment managers. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The view with the id inside the first shown fragment of the class, or null. */
    public static <T extends View> T view(Activity activity, Class<? extends Fragment> type, int id) {
        Fragment f = fragment(activity, type);
        return f == null ? null : f.getView().findViewById(id);
    }

    /** The shown view under the fragment's view whose text (or a child's text) contains the given text, innermost clickable parent first. */
    public static View rowWithText(Activity activity, Class<? extends Fragment> type, String text) {
        Fragment f = fragment(activity, type);
        return f == null ? null : withText(f.getView(), text);
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            View row = view;
            while (!row.isClickable() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user pulls the list down far enough: the layout tells its refresh listener, as at the end of a pull. */
    public static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) throws ReflectiveOperationException {
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The user has allowed notifications and given the app VPN consent before (else both are asked before connecting). */
    public static void allowNotificationsAndVpn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
    }

    /** Waits for the condition and fails with the screen's view tree when it does not come. */
    public static void await(Activity activity, String what, Predicate<Activity> condition) throws InterruptedException {
        if (!waitFor(activity, condition, 15_000)) {
            throw new AssertionError(what + " did not happen:\n" + describe(activity.getWindow().getDecorView()));
        }
    }

    /** The visible views of the screen, one per line, indented by depth, with their texts. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof com.brarerex.android.client.views.DualTextView
                ? " \"" + ((com.brarerex.android.client.views.DualTextView) view).startText + ": "
                + ((com.brarerex.android.client.views.DualTextView) view).endText + "\"" : "";
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }

    private static javax.net.ssl.SSLSocketFactory untrustingSockets;

    /**
     * Starts an https server on 127.0.0.1 with a fresh self-signed certificate (made with keytool) that this JVM
     * trusts until stopHttps: HttpsURLConnection's default sockets and new clients that load the default trust
     * store (OkHttp) accept it. The app follows https links only.
     */
    public static com.sun.net.httpserver.HttpsServer startHttps() throws Exception {
        java.io.File store = new java.io.File(java.nio.file.Files.createTempDirectory("https").toFile(), "keys.p12");
        char[] password = "changeit".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit", "-alias", "local",
                "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2")
                .inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new AssertionError("keytool failed");
        }
        java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
        try (java.io.InputStream in = new java.io.FileInputStream(store)) {
            keys.load(in, password);
        }
        javax.net.ssl.KeyManagerFactory keyManagers = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        javax.net.ssl.TrustManagerFactory trustManagers = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        com.sun.net.httpserver.HttpsServer https = com.sun.net.httpserver.HttpsServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(tls));
        https.start();
        untrustingSockets = javax.net.ssl.HttpsURLConnection.getDefaultSSLSocketFactory();
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        return https;
    }

    /** The https address of the path on a server from startHttps. */
    public static String httpsUrl(com.sun.net.httpserver.HttpsServer https, String path) {
        return "https://127.0.0.1:" + https.getAddress().getPort() + path;
    }

    /** Stops a server from startHttps (if any) and trusts again only what the JVM trusted before. */
    public static void stopHttps(com.sun.net.httpserver.HttpsServer https) {
        if (https != null) {
            https.stop(0);
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(untrustingSockets);
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStoreType");
            System.clearProperty("javax.net.ssl.trustStorePassword");
        }
    }
}
