/*
 * Base for dialog fragments that take part in Hilt injection. It supplies the fragment's
 * component, a context wrapper bound to that component, and a view-model factory wrapped by Hilt.
 * Whichever onAttach overload runs first creates the wrapper and performs injection, and the other
 * finds both already done. getContext and onGetLayoutInflater hand out the wrapped context instead
 * of the raw one, while generatedComponent builds the component manager lazily under
 * componentLock.
 */
package app.filter.lambda;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.launch.FullScreenDialogFragment;

import com.brarerex.android.client.screen.filter.FilterSelectDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseInjectFragment<VB extends ViewDataBinding> extends FullScreenDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Holds whether Hilt's getContext fix is disabled for this context; when true, getContext
     * keeps returning the wrapper even after the host context is gone.
     */
    public boolean contextChecked = false;
    /**
     * Created on the first attach and then reused; onAttach(Activity) checks its activity to
     * detect attachment to a different one.
     */
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    /**
     * volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag makes injection run once, even though both onAttach overloads reach this block.
        if (!this.injected) {
            this.injected = true;
            // The cast of this to FilterSelectDialog on the next line ties this base to that
            // subclass: any other subclass throws ClassCastException here.
            MainFragmentInjector connectViewModel = (MainFragmentInjector) generatedComponent();
            ((FilterSelectDialog) this).getClass();
            connectViewModel.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a component-bound wrapper lets views inflated through this inflater reach
        // the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids taking the lock on later calls, and the locked check stops two
        // threads from creating two managers.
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
        // Hilt's factory wraps the default one so this fragment's view models can receive injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach the super context is null; unless the fix flag says otherwise, null is
        // returned instead of the stale wrapper.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // Fails when a wrapper already exists for a different activity, such as a retained
        // fragment reattached to a recreated activity.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            MainFragmentInjector connectViewModel = (MainFragmentInjector) generatedComponent();
            ((FilterSelectDialog) this).getClass();
            connectViewModel.getClass();
        }
    }
}
