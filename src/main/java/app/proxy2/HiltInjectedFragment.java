package app.proxy2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.launch.AppViewModel;
import app.launch.BaseViewModel;

/**
 * Base fragment that builds its component once, wraps its context and inflater around this
 * fragment, and runs the injection step once per instance.
 */
public abstract class HiltInjectedFragment<VB extends t0.f_2, VM extends BaseViewModel> extends AppViewModel<VB, VM> implements u9.c_2 {

    public s9.k_2 componentContext;

    public volatile s9.g_2 componentManager;

    public boolean disableGetContextFix = false;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The injected flag keeps the cast block to one run, even if both onAttach overloads are
        // called on the same instance.
        inject();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FragmentComponent component = (FragmentComponent) b();
            ProxyListFragment fragment = (ProxyListFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Layouts inflated by this fragment get a context built from the inflater and this
        // fragment, not the bare parent context.
        return inflater.cloneInContext(new s9.k_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking. The volatile field lets other threads see a fully built manager,
        // and the lock stops two managers from being created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new s9.g_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return e4.a_2.x(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Wraps the parent context once so the fragment component can be resolved from it.
     */
    public final void inject() {
        if (this.componentContext == null) {
            Context parentContext = super.getContext();
            this.componentContext = new s9.k_2(parentContext, this);
            // The flag is computed once, when the wrapper is first created, and is then read by
            // getContext().
            this.disableGetContextFix = e4.a_2.E(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached this returns null, unless the flag set in inject() is true. In that case
        // the wrapper is created and returned instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        inject();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity oldActivity) {
        super.onAttach(oldActivity);
        s9.k_2 contextWrapper = this.componentContext;
        // A wrapper from an earlier attach must belong to the same activity. A fragment retained
        // across activities fails this check.
        boolean sameActivity = contextWrapper == null || s9.g_2.c(contextWrapper) == oldActivity;
        g6.b_2.l(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) b();
            ProxyListFragment fragment = (ProxyListFragment) this;
        }
    }
}
