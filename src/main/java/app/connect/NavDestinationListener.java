package app.connect;

import app.common.CoroutineIntrinsics;
import app.startup.StartupState;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.activity.MainActivity;
import com.brarerex.android.domain.model.Version;
import com.zalbetix.lib.DeferredTask;

public final class NavDestinationListener {
    public final MainActivity activity;

    public NavDestinationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onNavigationChanged(o1.x_2 controller, o1.u_2 destination) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_MODE;
        // Reaching the container ends the startup phase and clears containerPending.
        if (destination.p.a == R.id.container) {
            StartupState.inProgress.set(false);
            mainActivity.getViewModel().containerPending = false;
        }
        int i2 = destination.p.a;
        if (i2 != R.id.splash && i2 != R.id.forceUpdateBottomSheet && i2 != R.id.dialogExpired) {
            // Consume a pending version once, outside the splash/update/expired screens.
            Version version = CoroutineIntrinsics.pendingVersion;
            // Cleared before the null check, so a version is handed on at most once, even when a
            // missing binding then throws.
            CoroutineIntrinsics.pendingVersion = null;
            if (version != null) {
                t0.f_2 viewBinding = mainActivity.binding;
                if (viewBinding != null) {
                    // Posted to the root view so the version handling runs after this navigation
                    // callback returns.
                    viewBinding.d.post(new DeferredTask(i2, 1, mainActivity, version));
                } else {
                    na.k_2.h("binding");
                    throw null;
                }
            }
        }
    }
}
