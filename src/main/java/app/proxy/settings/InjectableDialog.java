/*
 * Dependency-injection base for ProxySettingsFragment. It lazily builds a FragmentComponentManager
 * and wraps both the fragment's context and its layout inflater so they resolve through that
 * component. It runs the injection step once, on first attach. Both onAttach overloads share the
 * injected flag, so whichever runs first does the work. The casts assume the concrete instance is
 * a ProxySettingsFragment.
 */
package app.proxy.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import app.launch.AppViewModel;
import app.launch.BaseViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableDialog<VB extends ViewDataBinding, VM extends BaseViewModel> extends AppViewModel<VB, VM> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean hasHostContext;
    public boolean injected;

    public InjectableDialog() {
        this.hasHostContext = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // When a wrapper already exists, the new activity must be the one that wrapper belongs to;
        // re-attaching to a different activity fails this state check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag makes injection happen once per instance, even though onAttach can be called
        // more than once.
        if (!this.injected) {
            this.injected = true;
            // inject through the Hilt component
            InfoFragmentInjector injector = (InfoFragmentInjector) generatedComponent();
            ProxySettingsFragment fragment = (ProxySettingsFragment) this;
            // The only call made on the injector is getClass, which throws if generatedComponent
            // returned null.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get the component-aware context instead of
        // the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field: concurrent first calls still create exactly
        // one manager.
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

    public final void initContextWrapper() {
        // Only the first call builds the wrapper; later calls keep it even if the host context has
        // changed.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Stores the FragmentGetContextFix flag for the host context; getContext uses it when
            // the fragment is detached.
            this.hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When detached, null is returned unless the flag was set. With the flag set, the wrapper
        // built earlier keeps being returned.
        if (super.getContext() == null && !this.hasHostContext) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this one does not check that the fragment is re-attached
        // to the same activity.
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // inject through the Hilt component
            InfoFragmentInjector injector = (InfoFragmentInjector) generatedComponent();
            ProxySettingsFragment fragment = (ProxySettingsFragment) this;
            injector.getClass();
        }
    }
}

