/*
 * Adds Hilt dependency injection to a data-binding fragment. It wraps the fragment context and the
 * layout inflater with Hilt's component context, creates the component manager lazily, and on
 * first attach asks the component for the injector exactly once. View models get the Hilt fragment
 * factory wrapped around the base default factory.
 */
package app.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.launch.BaseBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.brarerex.android.client.screen.settings.SettingsFragment;

public abstract class ViewBindingFragment<VB extends ViewDataBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Declared volatile so that the double-checked creation in generatedComponent publishes a
     * fully built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper hiltContext;
    public final Object componentLock = new Object();
    public boolean contextReady = false;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock keeps two threads racing here from creating two
        // managers.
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
        // Wraps the base default factory, so view models are resolved through Hilt's factory
        // before falling back to it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // The wrapper is built only once; later calls keep the first context even if the base
        // context changes.
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records the flag read from the base context; getContext uses it to decide whether to
            // return the wrapper while the base context is null.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the flag above was set, in which case the wrapper is
        // still returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.hiltContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflaters cloned with the component context let views inflated by this fragment reach
        // the same Hilt component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.hiltContext;
        // Throws IllegalStateException if the fragment was already wrapped for a different
        // activity, which happens when a retained fragment is attached again.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // The injected flag makes the component lookup run only on the first attach, whichever
        // onAttach overload arrives first.
        if (!this.injected) {
            this.injected = true;
            // The casts check that the component and this fragment have the expected types.
            ResultFragmentInjector injector = (ResultFragmentInjector) generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            // The casts check that the component and this fragment have the expected types.
            ResultFragmentInjector injector = (ResultFragmentInjector) generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
        }
    }
}
