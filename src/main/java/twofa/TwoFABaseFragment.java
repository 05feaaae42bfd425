/*
 * Hilt base fragment for TwoFAFragment. It wraps the fragment's context in a component context
 * wrapper, builds a FragmentComponentManager lazily, and routes the layout inflater and default
 * ViewModel factory through Hilt. Both onAttach overloads create the wrapper first and then run
 * the injection step once, guarded by componentManagerNeedsToBeCalled. getContext returns the
 * wrapper rather than the raw context, so anything asking this fragment for a context receives the
 * wrapped one.
 */
package twofa;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.launch.AppViewModel;
import app.launch.BaseViewModel;

import com.brarerex.android.client.screen.two_fa.TwoFAFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class TwoFABaseFragment<VB extends ViewDataBinding, VM extends BaseViewModel> extends AppViewModel<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created by initComponentManager on the first attach or getContext call, and never replaced
     * afterward.
     */
    public ContextWrapper componentManager;
    public volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the attached context. When
     * true, getContext keeps returning the wrapper even after the base context is gone.
     */
    public boolean injected = false;
    public final Object lock = new Object();
    public boolean componentManagerNeedsToBeCalled = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentManager;
        // A wrapper from an earlier attach must belong to this same activity; otherwise checkState
        // throws IllegalStateException.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Injection runs once. Both onAttach overloads set this flag, so whichever runs second skips the
        // block.
        if (!this.componentManagerNeedsToBeCalled) {
            this.componentManagerNeedsToBeCalled = true;
            ((EntryFragmentInjector) generatedComponent()).getClass();
            ((TwoFAFragment) this).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the fragment's wrapped context instead of the
        // plain one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock. The second
        // null check inside the lock stops two threads from each creating a manager.
        if (this.fragmentComponentManager == null) {
            synchronized (this.lock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to DefaultViewModelFactories.getFragmentFactory, and
        // the factory it returns is the one used for this fragment's ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        // Only the first call with no wrapper does any work. The flag is read from the same
        // super.getContext() that was wrapped.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, this returns null as a plain fragment would.
        // Otherwise it returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.componentManagerNeedsToBeCalled) {
            this.componentManagerNeedsToBeCalled = true;
            ((EntryFragmentInjector) generatedComponent()).getClass();
            ((TwoFAFragment) this).getClass();
        }
    }
}
