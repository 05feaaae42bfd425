package app.braririx;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import com.brarerex.android.client.screen.proxy_hub.BrariRixFragment;

import app.launch.AppViewModel;
import app.launch.BaseViewModel;

/**
 * Keeps one component per instance. componentManager and injected make wrapper creation and
 * injection happen at most once each.
 */
public abstract class HiltFragmentBase<VB extends t0.f_2, VM extends BaseViewModel> extends AppViewModel<VB, VM> implements u9.c_2 {
    public s9.k_2 componentManager;
    /**
     * Volatile so the double-checked lock in b() never gives another thread a partly built
     * instance.
     */
    public volatile s9.g_2 generatedComponentCache;
    public boolean hasParentContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void A(Context context) {
        super.A(context);
        inject();
        // Runs the generated injector only once per fragment instance.
        if (!this.injected) {
            this.injected = true;
            BrariRixFragment_GeneratedInjector injector = (BrariRixFragment_GeneratedInjector) b();
            BrariRixFragment fragment = (BrariRixFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater F(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.F(savedInstanceState);
        // The cloned inflater is bound to the wrapper, so views inflated here get the wrapper as
        // their context rather than the plain one.
        return defaultInflater.cloneInContext(new s9.k_2(defaultInflater, this));
    }

    @Override
    public final Object b() {
        // Only the first caller builds the cache, under componentLock. Later calls skip the lock.
        if (this.generatedComponentCache == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentCache == null) {
                    this.generatedComponentCache = new s9.g_2(this);
                }
            }
        }
        return this.generatedComponentCache.b();
    }

    @Override
    public final c1_2 d() {
        return e4.a_2.x(this, super.d());
    }

    // Wraps the parent context once, the first time a context is needed.
    public final void inject() {
        if (this.componentManager == null) {
            Context context = super.l();
            this.componentManager = new s9.k_2(context, this);
            this.hasParentContext = e4.a_2.E(super.l());
        }
    }

    @Override
    public final Context l() {
        // Returns null only when there is no host context and none was recorded when wrapping.
        // Otherwise it always returns the wrapper.
        if (super.l() == null && !this.hasParentContext) {
            return null;
        }
        inject();
        return this.componentManager;
    }

    @Override
    public final void z(Activity activity) {
        this.R = true;
        s9.k_2 componentContextWrapper = this.componentManager;
        // Holds on first attach, when no wrapper exists yet, or when the wrapper was built for
        // this same activity.
        g6.b_2.l(componentContextWrapper == null || s9.g_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // Shares the flag with A, so whichever attach callback runs first does the injection.
        if (!this.injected) {
            this.injected = true;
            BrariRixFragment_GeneratedInjector injector = (BrariRixFragment_GeneratedInjector) b();
            BrariRixFragment fragment = (BrariRixFragment) this;
            injector.getClass();
        }
    }
}
