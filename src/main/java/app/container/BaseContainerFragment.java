/*
 * Base for the container screen that hooks the fragment into a generated dependency component. The
 * context returned by getContext is a FragmentComponentManager wrapper built once in
 * initContextWrapper. onGetLayoutInflater clones the inflater into a separate wrapper of the same
 * kind, so inflated views also reach the component. The component manager is created lazily under
 * componentLock. The injected flag makes the component lookup in either onAttach overload run only
 * once per instance.
 */
package app.container;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.launch.BaseBindingFragment;

import com.brarerex.android.client.screen.container.ContainerFragment;

import app.misc.MiscFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseContainerFragment<VB extends ViewDataBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper hiltContext;
    /**
     * Volatile together with the second null check in generatedComponent, so a thread that skips
     * the lock still sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public boolean usesFallbackContext = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // True when the framework flag disables the getContext fix; getContext then keeps
            // returning the wrapper even after the host context is gone.
            this.usesFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With the flag off, a detached fragment reports no context, as a plain fragment would.
        if (super.getContext() == null && !this.usesFallbackContext) {
            return null;
        }
        initContextWrapper();
        return this.hiltContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltContext;
        // Re-attaching to a different activity than the one the existing wrapper was built on
        // throws IllegalStateException; the first attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            MiscFragmentInjector containerFragmentInjector = (MiscFragmentInjector) generatedComponent();
            // The cast throws ClassCastException for any subclass that is not ContainerFragment.
            ContainerFragment fragment = (ContainerFragment) this;
            containerFragmentInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            MiscFragmentInjector containerFragmentInjector = (MiscFragmentInjector) generatedComponent();
            ContainerFragment fragment = (ContainerFragment) this;
            containerFragmentInjector.getClass();
        }
    }
}
