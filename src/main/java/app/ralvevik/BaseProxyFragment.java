/*
 * Gives ProxyFragment a Hilt fragment component. The attach callbacks build a context wrapper
 * once, getContext and the layout inflater hand out wrappers tied to this fragment, and
 * generatedComponent creates the FragmentComponentManager on first use. The view model factory is
 * Hilt's fragment factory laid over the default one.
 */
package app.ralvevik;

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

/**
 * Hilt base of ProxyFragment: wraps the context and the inflater around this fragment and builds
 * the fragment component once. Nothing is injected into ProxyFragment; its view models come from
 * the activity.
 */
public abstract class BaseProxyFragment<VB extends ViewDataBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Set on the first attach and kept across later attaches. The Activity overload checks it
     * against the new activity.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Holds the FragmentGetContextFix flag as read when the wrapper was built. getContext reads it
     * to decide whether to answer null while detached.
     */
    public boolean disableGetContextFix = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A wrapper from an earlier attach must belong to the same activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
    }

    public final void initContextWrapper() {
        if (this.componentContext == null) {
            // Both super.getContext() calls read the host context during attach, so the wrapper
            // and the flag come from the same context.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only while detached and the fix flag is off; otherwise the wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // The flag can only become true together with the wrapper being built, so after detach
        // with the flag set this returns the wrapper made at attach.
        initContextWrapper();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a new wrapper around the inflater's own context, so views
        // inflated by this fragment get a context tied to it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read skips the lock once a manager exists. The second check under
        // componentLock keeps two threads from each creating a manager.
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
        // Hilt's fragment factory receives the default factory from super as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
