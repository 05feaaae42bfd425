/*
 * Navigation listener on MainActivity that reacts to each destination change. Arriving at the
 * container clears the global startup-in-progress flag and the view model's containerPending flag.
 * Arriving at any destination other than splash, force update or expired takes the version stored
 * in UpdateState.pendingVersion and, if one is set, posts work for it on the root view.
 */
package app.connect;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.update.UpdateState;
import app.startup.StartupState;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.activity.MainActivity;
import com.brarerex.android.domain.model.Version;
import com.zalbetix.lib.DispatchRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public NavDestinationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_MODE;
        if (destination.getId() == R.id.container) {
            StartupState.inProgress.set(false);
            mainActivity.getViewModel().containerPending = false;
        }
        int i2 = destination.getId();
        if (i2 != R.id.splash && i2 != R.id.forceUpdateBottomSheet && i2 != R.id.dialogExpired) {
            // Consume a pending version once, outside the splash/update/expired screens.
            Version version = UpdateState.pendingVersion;
            // The field is cleared before the null check, so a version is handed on for one
            // destination change only, even when several follow.
            UpdateState.pendingVersion = null;
            if (version != null) {
                ViewDataBinding viewBinding = mainActivity.binding;
                if (viewBinding != null) {
                    // Posting defers the work to a later pass of the main thread's queue, after
                    // this callback returns; the destination id and the version go with it.
                    viewBinding.getRoot().post(new DispatchRunnable(i2, 1, mainActivity, version));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
