/*
 * Gives a fragment its Hilt fragment component. The parent context is wrapped once, the component
 * manager is created lazily, and both getContext and the layout inflater hand out the wrapped
 * context. onAttach must run inject before the component is first fetched, and the injected flag
 * limits that fetch to the first attach. Only ProxyListFragment subclasses work here, since attach
 * casts this to that type.
 */
package app.proxy2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.launch.AppViewModel;
import app.launch.BaseViewModel;
import android.content.ContextWrapper;
import androidx.databinding.ViewDataBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltInjectedFragment<VB extends ViewDataBinding, VM extends BaseViewModel> extends AppViewModel<VB, VM> implements GeneratedComponentManager<Object> {

    /**
     * Set once by inject and reused afterwards; it stays null until inject first runs.
     */
    public ContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    /**
     * Read by getContext. When true, the wrapped context is returned even after the fragment has
     * lost its parent context.
     */
    public boolean disableGetContextFix = false;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            OptionsFragmentInjector component = (OptionsFragmentInjector) generatedComponent();
            ProxyListFragment fragment = (ProxyListFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a component wrapper lets views inflated by this fragment reach
        // the same component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock ensures that concurrent first calls create only one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Wraps the parent context once so the fragment component can be resolved from it.
     */
    public final void inject() {
        if (this.componentContext == null) {
            Context parentContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            // Read together with the wrapper, so both reflect the context of the first attach.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach, super.getContext() is null. With the fix enabled, this returns null
        // instead of the stale wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        inject();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity oldActivity) {
        super.onAttach(oldActivity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must point at the same activity. Attaching to a
        // different activity fails the state check, because the cached wrapper still wraps the old
        // one.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == oldActivity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!this.injected) {
            this.injected = true;
            OptionsFragmentInjector component = (OptionsFragmentInjector) generatedComponent();
            ProxyListFragment fragment = (ProxyListFragment) this;
        }
    }
}
