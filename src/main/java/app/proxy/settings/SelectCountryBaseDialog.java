/*
 * Injection base for the full-screen country-selection dialog, used by SelectCountryDialog. It
 * creates one FragmentComponentManager on demand and routes getContext and the layout inflater
 * through a component-aware wrapper. It performs the one-time injection step on whichever onAttach
 * overload runs first. The guard flag and lock are per instance, so each dialog shown is injected
 * separately.
 */
package app.proxy.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import app.launch.FullScreenDialogFragment;

import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class SelectCountryBaseDialog<VB extends ViewDataBinding> extends FullScreenDialogFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean hasInjectedComponent;
    public boolean injected;

    public SelectCountryBaseDialog() {
        this.hasInjectedComponent = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initContextWrapper() {
        // The wrapper is created on first need and then reused. Its flag is recorded at the same
        // time from the host context.
        if (this.componentContextWrapper == null) {
            Context superContext = super.getContext();
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            this.hasInjectedComponent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached and without the flag, null is returned, as the base fragment would.
        // Otherwise the cached wrapper is returned, built first if it is still missing.
        if (super.getContext() == null && !this.hasInjectedComponent) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentContextWrapper;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContextWrapper;
        // The existing wrapper's activity must equal the new one; attaching a retained dialog to
        // another activity fails here.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // The injected flag is shared with the Context overload, so the injection block runs once
        // in total.
        if (!this.injected) {
            this.injected = true;
            // inject through the Hilt component
            EditFragmentInjector injector = (EditFragmentInjector) generatedComponent();
            SelectCountryDialog dialog = (SelectCountryDialog) this;
            // The injector is only dereferenced, so a null component fails here.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // Same one-time guard as the Activity overload, but without the same-activity check.
        if (!this.injected) {
            this.injected = true;
            // inject through the Hilt component
            EditFragmentInjector injector = (EditFragmentInjector) generatedComponent();
            SelectCountryDialog dialog = (SelectCountryDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper makes inflated views see the component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field is checked once outside the lock and again inside, so creation
        // happens once under concurrent first access.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

}
