package twofa;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import app.launch.AppViewModel;
import app.launch.BaseViewModel;

import com.brarerex.android.client.screen.two_fa.TwoFAFragment;

/**
 * Hilt injection base for TwoFAFragment. It wraps the fragment's context once and creates the
 * component manager lazily.
 */
public abstract class TwoFABaseFragment<VB extends t0.f_2, VM extends BaseViewModel> extends AppViewModel<VB, VM> implements u9.c_2 {
    public s9.k_2 componentManager;
    public volatile s9.g_2 fragmentComponentManager;
    public boolean injected = false;
    public final Object lock = new Object();
    public boolean componentManagerNeedsToBeCalled = false;

    @Override
    public final void z(Activity activity) {
        this.R = true;
        s9.k_2 componentContextWrapper = this.componentManager;
        // Attaching again to a different activity fails the check, because the existing wrapper
        // was built on the first one.
        g6.b_2.l(componentContextWrapper == null || s9.g_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Injection runs once. Both z and A set this flag, so whichever runs second skips the
        // block.
        if (!this.componentManagerNeedsToBeCalled) {
            this.componentManagerNeedsToBeCalled = true;
            ((FragmentInjector) b()).getClass();
            ((TwoFAFragment) this).getClass();
        }
    }

    @Override
    public final LayoutInflater F(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.F(bundle);
        // Clones the inflater with the wrapper context so views inflate against the wrapped
        // context.
        return onGetLayoutInflater.cloneInContext(new s9.k_2(onGetLayoutInflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking. volatile makes the fully built manager visible to other threads.
        if (this.fragmentComponentManager == null) {
            synchronized (this.lock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new s9.g_2(this);
                }
            }
        }
        return this.fragmentComponentManager.b();
    }

    @Override
    public final c1_2 d() {
        return e4.a_2.x(this, super.d());
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            // Created only once. Later calls keep the first wrapper and its injected flag.
            this.componentManager = new s9.k_2(super.l(), this);
            this.injected = e4.a_2.E(super.l());
        }
    }

    @Override
    public final Context l() {
        // Before attach, returns null unless the component was already marked injected.
        if (super.l() == null && !this.injected) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final void A(Context context) {
        super.A(context);
        initComponentManager();
        if (!this.componentManagerNeedsToBeCalled) {
            this.componentManagerNeedsToBeCalled = true;
            ((FragmentInjector) b()).getClass();
            ((TwoFAFragment) this).getClass();
        }
    }
}
