/*
 * Handles back presses for the container's tabbed navigation. It first pops the current tab's own
 * back stack, then falls back to the proxy tab. Only from the proxy tab, with nothing left to pop,
 * does it hand the press on to the activity.
 */
package app.container;

import androidx.navigation.fragment.NavHostFragment;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.container.ContainerFragment;

import app.databinding.MainBinding;


public final class ContainerBackCallback extends OnBackPressedCallback {
    public final ContainerFragment fragment;
    public final FragmentManager navController;

    public ContainerBackCallback(ContainerFragment containerFragment, FragmentManager fragmentManager) {
        // Enabled from the start, so it intercepts back as soon as it is registered.
        super(true);
        this.fragment = containerFragment;
        this.navController = fragmentManager;
    }

    @Override
    public final void handleOnBackPressed() {
        FragmentManager fragmentManager = this.navController;
        ContainerFragment containerFragment = this.fragment;
        NavHostFragment navHostFragment = ContainerFragment.Companion.findNavHostFragment(fragmentManager, containerFragment.getCurrentTabId());
        NavController hostController;
        if (navHostFragment != null) {
            hostController = navHostFragment.getNavController();
        } else {
            hostController = null;
        }
        // When the current tab has no nav host, the press is consumed with no effect.
        if (hostController != null && !hostController.popBackStack()) {
            if (containerFragment.getCurrentTabId() != R.id.proxy) {
                ((MainBinding) containerFragment.getBinding()).bottomNavView.setSelectedItemId(R.id.proxy);
                return;
            }
            // Disabling itself first keeps the re-dispatched press from coming straight back here,
            // so the next enabled callback or the activity's default handling runs instead.
            setEnabled(false);
            ComponentActivity componentActivity = containerFragment.getActivity();
            if (componentActivity != null) {
                OnBackPressedDispatcher dispatcher = componentActivity.getOnBackPressedDispatcher();
                if (dispatcher != null) {
                    dispatcher.onBackPressed();
                }
            }
        }
    }
}
