/*
 * Collects values from a login flow, using the kind set at construction to choose how each value
 * is interpreted. Kind 0 unwraps an Event into a LoginEvent. A GoTo2FaEvent navigates to the
 * two-factor screen with its fields as arguments. The finished marker starts a confirmation job on
 * the secondary ProxyViewModel, restarts its status poll and navigates to the container screen.
 * Any other kind reads a Boolean and shows or hides progress on a MainActivity host. Each emit
 * returns Unit.
 */
package app.login;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.core.os.BundleKt;

import app.connect.ProxyViewModel;
import app.connect.StatusPollJob;
import app.data.remote.ConfirmationCollector;
import app.launch.BaseViewModel;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.activity.MainActivity;
import com.brarerex.android.client.screen.login.LoginFragment;
import com.brarerex.android.domain.model.Event;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

/** Kind 0 handles login navigation events; other kinds pass a flag on to MainActivity. */
public final class LoginEventCollector implements FlowCollector {
    /**
     * Kind 0 expects Event values and other kinds expect Boolean values, so a mismatched value
     * throws ClassCastException.
     */
    public final int kind;
    public final LoginFragment fragment;

    public LoginEventCollector(LoginFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MainActivity activity = null;
        LoginFragment fragment2 = this.fragment;
        switch (i) {
            case 0:
                Event event = (Event) obj;
                LoginFragment fragment3 = this.fragment;
                ViewModelLazy secondaryViewModel = fragment3.secondaryViewModel;
                // A null content, the started marker or any other LoginEvent matches neither
                // branch below, so the emit does nothing.
                LoginEvent obj2 = (LoginEvent) event.getContentIfNotHandled();
                if (obj2 instanceof GoTo2FaEvent) {
                    GoTo2FaEvent goTo2FaEvent = (GoTo2FaEvent) obj2;
                    // Every list element must be a String, or toArray throws ArrayStoreException.
                    String[] verifyList = (String[]) goTo2FaEvent.verifyItems.toArray(new String[0]);
                    try {
                        // Both finding the controller and navigating can throw, for example when
                        // the fragment has no NavController or the action is invalid from the
                        // current destination. Both are caught here.
                        NavController navController = NavHostFragment.findNavController(fragment3);
                        Bundle bundle = new Bundle();
                        bundle.putStringArray("verifyList", verifyList);
                        bundle.putString("email", goTo2FaEvent.email);
                        bundle.putString("access", goTo2FaEvent.access);
                        bundle.putString("refresh", goTo2FaEvent.refresh);
                        navController.navigate(R.id.goToTwoFa, bundle);
                    } catch (Exception unused) {
                        // Navigation failures are ignored.
                    }
                } else if (Intrinsics.areEqual(obj2, LoginMarkerEvent.finished)) {
                    BaseViewModel proxyViewModel = (ProxyViewModel) secondaryViewModel.getValue();
                    // The confirmation job is launched before the poll restarts and before
                    // navigation, so it runs whether or not the navigation succeeds.
                    proxyViewModel.launch(false, new ConfirmationCollector(proxyViewModel, null, 2));
                    ProxyViewModel proxyViewModel2 = (ProxyViewModel) secondaryViewModel.getValue();
                    Job job = proxyViewModel2.statusPollJob;
                    // Any earlier poll job is cancelled before the field is replaced with a newly
                    // launched poll.
                    if (job != null) {
                        job.cancel(null);
                    }
                    // The returned Job is kept so that the next finished event can cancel this
                    // poll, leaving at most one poll running from this path.
                    proxyViewModel2.statusPollJob = proxyViewModel2.launch(false, new StatusPollJob(proxyViewModel2, null));
                    Pair[] pairs = new Pair[0];
                    // Copying an empty pair array gives an empty Bundle, so the container
                    // destination gets no arguments.
                    Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
                    try {
                        NavHostFragment.findNavController(fragment3).navigate(R.id.goToContainer, bundle);
                    } catch (Exception unused) {
                        // Navigation failures are ignored.
                    }
                }
                return unit;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                FragmentActivity host = fragment2.getActivity();
                // A host that is not a MainActivity, or a null activity while detached, leaves
                // activity null, and the flag is then dropped.
                if (host instanceof MainActivity) {
                    activity = (MainActivity) host;
                }
                if (activity != null) {
                    activity.setProgressVisible(booleanValue);
                }
                return unit;
        }
    }
}
