/*
 * Base for dialog fragments that get their dependencies from a Hilt fragment component. It wraps
 * the fragment's context and layout inflater in the component's context, creates the component
 * manager lazily, supplies Hilt's view-model factory, and runs the injection step on the first
 * attach. Both onAttach overloads reach that step, and the injected flag lets it happen only once.
 */
package app.connect;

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

import app.launch.CenterDialogFragment;
import com.brarerex.android.client.screen.activity.SessionExpiredDialog;

public abstract class InjectedFragment<VB extends ViewDataBinding> extends CenterDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Built once by injectIfNeeded from the host context; getContext returns this wrapper instead
     * of the raw context.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock for the lazy creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context; when true,
     * getContext still returns the wrapper after super.getContext() has become null.
     */
    public boolean isHiltContext = false;
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the component's context wrapper gives every view this fragment
        // inflates that context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read skips the lock once the manager exists, and the second check inside
        // the lock keeps two racing threads from each creating one.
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
        // Hilt's fragment factory is built around the default factory passed to it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        // Only the first call builds the wrapper and reads the flag, so later calls keep the same
        // context.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        // The flag limits the injection step to one run even when both onAttach overloads are
        // called.
        if (!this.injected) {
            this.injected = true;
            ConnectFragmentInjector injector = (ConnectFragmentInjector) generatedComponent();
            SessionExpiredDialog sessionExpiredDialog = (SessionExpiredDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Once detached (super context null), null is returned unless isHiltContext is set;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        injectIfNeeded();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean z = false;
        // The check passes on the first attach, before any wrapper exists, or when the new
        // activity is the one behind the wrapper; attaching to a different activity fails with
        // this state error.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            z = true;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ConnectFragmentInjector injector = (ConnectFragmentInjector) generatedComponent();
            SessionExpiredDialog sessionExpiredDialog = (SessionExpiredDialog) this;
            injector.getClass();
        }
    }
}
