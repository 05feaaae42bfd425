package app.container;

import androidx.navigation.fragment.NavHostFragment;

import activity.ComponentActivity;
import activity.OnBackPressedCallback;
import activity.OnBackPressedDispatcher;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.container.ContainerFragment;

import app.databinding.MainBinding;

import functions.Function0;

import g1.q0_2;

import na.j_2;

import o1.x_2;

public final class ContainerBackCallback extends OnBackPressedCallback {
    public final ContainerFragment fragment;
    public final q0_2 navController;

    public ContainerBackCallback(ContainerFragment containerFragment, q0_2 fragmentManager) {
        super(true);
        this.fragment = containerFragment;
        this.navController = fragmentManager;
    }

    @Override
    public final void handleOnBackPressed() {
        q0_2 fragmentManager = this.navController;
        ContainerFragment containerFragment = this.fragment;
        NavHostFragment navHostFragment = ContainerFragment.findNavHostFragment(fragmentManager, containerFragment.currentTabId);
        x_2 hostController;
        if (navHostFragment != null) {
            hostController = navHostFragment.W();
        } else {
            hostController = null;
        }
        // Nothing happens when the current tab has no nav host or when c() returns true.
        if (hostController != null && !hostController.c()) {
            // Back from any other tab first switches to the proxy tab and consumes the press.
            if (containerFragment.currentTabId != R.id.proxy) {
                ((MainBinding) containerFragment.getBinding()).bottomNavView.setSelectedItemId(R.id.proxy);
                return;
            }
            // On the proxy tab, the press is handed on. The a flag is cleared and the stored
            // callback is run, then the activity's dispatcher is called again.
            this.a = false;
            j_2 callback = this.c;
            if (callback != null) {
                ((Function0) callback).invoke();
            }
            ComponentActivity componentActivity = containerFragment.j();
            if (componentActivity != null) {
                OnBackPressedDispatcher dispatcher = componentActivity.k();
                if (dispatcher != null) {
                    dispatcher.b();
                }
            }
        }
    }
}
