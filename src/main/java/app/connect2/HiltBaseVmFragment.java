/*
 * Adds Hilt to an AppViewModel fragment carrying a binding and a view model type. The host context
 * is wrapped once in a FragmentComponentManager context wrapper, inflation goes through a Hilt
 * wrapper, and the default view model factory is Hilt's. The component manager is created lazily
 * under componentLock. Whichever onAttach overload runs first enters a one-time block that casts
 * the component to HostFragmentInjector and this to ConnectFragment.
 */
package app.connect2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.launch.AppViewModel;
import app.launch.BaseViewModel;

public abstract class HiltBaseVmFragment<VB extends ViewDataBinding, VM extends BaseViewModel> extends AppViewModel<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created on first need from the host context and kept; nothing in this class resets it.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContext = false;
    /**
     * volatile, so a manager assigned inside the lock is fully visible to the unlocked read in
     * generatedComponent.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // When an activity hosts the fragment, androidx runs onAttach(Activity) inside this super
        // call, so injected is usually already true by the check below.
        super.onAttach(context);
        ensureComponentManager();
        // Inject only once per instance
        if (!this.injected) {
            this.injected = true;
            HostFragmentInjector hiltComponent = (HostFragmentInjector) generatedComponent();
            ConnectFragment injectable = (ConnectFragment) this;
            // The cast above throws ClassCastException for any subclass other than
            // ConnectFragment; getClass() throws if the component is null.
            hiltComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context through which they can reach this fragment's Hilt
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids the lock once the manager exists, and the
        // inner one blocks a second creation by a racing thread.
        if (generatedComponent == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ConnectViewModel and other Hilt-known view models come from Hilt's factory; the rest go
        // to the base factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            // Uses the same host context as the wrapper, read through super to avoid calling back
            // into this class's getContext.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the fix is disabled for that context, in which case
        // the kept wrapper is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        // Attaching again to a different activity fails here with IllegalStateException, since the
        // stored wrapper must resolve to the same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            HostFragmentInjector hiltComponent = (HostFragmentInjector) generatedComponent();
            ConnectFragment injectable = (ConnectFragment) this;
            hiltComponent.getClass();
        }
    }
}
