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

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does: the manifest's launcher activity, with the manifest's application. */
public final class AppLauncher {
    private AppLauncher() {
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

    /** Runs the main looper (and lets background work finish) until the condition holds or time runs out. */
    public static boolean waitFor(Activity activity, Predicate<Activity> condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
        View view = activity.findViewById(viewId);
        if (view == null || !view.isShown()) {
            throw new AssertionError("no visible view " + viewId + ":\n" + describe(activity.getWindow().getDecorView()));
        }
        view.performClick();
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

    public static boolean shows(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        return view != null && view.isShown();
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
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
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
}
