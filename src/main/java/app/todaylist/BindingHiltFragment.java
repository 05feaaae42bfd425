/*
 * Hilt fragment base that wraps the host context in a component context, builds the fragment's
 * generated component lazily, and routes layout inflation and default ViewModel creation through
 * Hilt. Both onAttach overloads first create the context wrapper through ensureComponent, then
 * resolve the component once, guarded by the injected flag. getContext and onGetLayoutInflater
 * hand out that same wrapper. The component holder is created under componentLock, so concurrent
 * first calls share one FragmentComponentManager.
 */
package app.todaylist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.launch.BaseBindingFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.brarerex.android.client.screen.today_list.TodayListFragment;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for {@link TodayListFragment}: wraps the fragment context in the component context
 * and resolves the generated component once the fragment is attached.
 */
public abstract class BindingHiltFragment<VB extends ViewDataBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object>
{
    /**
     * Set from the get-context fix flag when the wrapper is made; when true, getContext keeps
     * returning the wrapper even after the base context becomes null.
     */
    public boolean contextIsHilt = false;
    public final Object componentLock = new Object();
    /**
     * Set on the first attach, so a second onAttach call does not resolve the component again.
     */
    public boolean injected = false;
    public ContextWrapper componentManager;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a holder fully published
     * by another thread.
     */
    public volatile FragmentComponentManager generatedComponentHolder;

    //////////////////////
    // Lifecycle Events //
    //////////////////////

    @Override public final void onAttach(Context context)
    {
        super.onAttach(context);
        ensureComponent();
        if(!injected) {
            injected = true;
            PreviewFragmentInjector component = (PreviewFragmentInjector)generatedComponent();
            TodayListFragment fragment = (TodayListFragment)this;
            component.getClass();
        }
    }
    @Override public final LayoutInflater onGetLayoutInflater(Bundle bundle)
    {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper context makes views inflated by this fragment see
        // the component context instead of the plain host.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override public final Object generatedComponent()
    {
        // Double-checked locking: the outer check skips the lock once the holder exists, and the
        // inner check stops two threads that both saw null from building two managers.
        if(generatedComponentHolder == null) {
            synchronized(componentLock) {
                if(generatedComponentHolder == null) {
                    generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentHolder.generatedComponent();
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponent()
    {
        // Only the first call builds the wrapper; later calls keep it even if the base context
        // changes, which onAttach(Activity) checks for.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override public final Context getContext()
    {
        if(super.getContext() == null && !contextIsHilt) {
            return null;
        }
        ensureComponent();
        return componentManager;
    }

    @Override public final void onAttach(Activity activity)
    {
        super.onAttach(activity);

        final ContextWrapper cm = componentManager;
        // Throws IllegalStateException with this message when an existing wrapper belongs to a
        // different activity than the one now attaching.
        Preconditions.checkState(cm == null || FragmentComponentManager.findActivity(cm) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureComponent();
        if(!injected) {
            injected = true;
            PreviewFragmentInjector component = (PreviewFragmentInjector)generatedComponent();
            TodayListFragment fragment = (TodayListFragment)this;
            component.getClass();
        }
    }
}
