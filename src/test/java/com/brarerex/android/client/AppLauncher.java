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
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /**
     * Starts the app against the backend the backend.url property names and logs in through Welcome and Login;
     * returns the activity once the container shows.
     */
    public static Activity logIn(String email, String password) throws Exception {
        Activity activity = launch().get();
        if (!waitFor(activity, a -> shows(a, R.id.buttonLoginNow), 20_000)) {
            throw new AssertionError("Welcome did not show:\n" + describe(activity.getWindow().getDecorView()));
        }
        activity.findViewById(R.id.buttonLoginNow).performClick();
        if (!waitFor(activity, a -> shows(a, R.id.buttonLogin), 10_000)) {
            throw new AssertionError("Login did not show:\n" + describe(activity.getWindow().getDecorView()));
        }
        ((TextView) activity.findViewById(R.id.editUsername)).setText(email);
        ((TextView) activity.findViewById(R.id.editPassword)).setText(password);
        activity.findViewById(R.id.buttonLogin).performClick();
        if (!waitFor(activity, a -> destination(a) == R.id.container && shows(a, R.id.bottomNavView), 20_000)) {
            throw new AssertionError("the container did not show:\n" + describe(activity.getWindow().getDecorView()));
        }
        return activity;
    }

    /**
     * On the Connect page: Quick connect, confirm, give the VPN consent; returns once the tunnel service is started
     * (the engine itself does not run here).
     */
    public static void quickConnect(Activity activity) throws InterruptedException {
        tap(activity, R.id.buttonConnect);
        if (!waitFor(activity, a -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 5_000)) {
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

    /** Taps the visible view with the id (as a person would: only a shown view can be tapped). */
    public static void tap(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view == null || !view.isShown()) {
            throw new AssertionError("no visible view " + viewId + ":\n" + describe(activity.getWindow().getDecorView()));
        }
        view.performClick();
    }

    /** Whether a view of the screen shows exactly this text. */
    public static boolean showsText(Activity activity, String text) {
        return describe(activity.getWindow().getDecorView()).contains("\"" + text + "\"");
    }

    /** Taps the first shown view under root with exactly this text (or its nearest clickable parent); false if none. */
    public static boolean tapText(View root, String text) {
        View found = root == null ? null : findText(root, text);
        while (found != null && !found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        return found != null && found.performClick();
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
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
