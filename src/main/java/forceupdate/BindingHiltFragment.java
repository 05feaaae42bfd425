/*
 * Wires a data-binding bottom sheet into Hilt injection by hand. A component manager is built
 * lazily and shared under a lock. Context and layout inflation go through Hilt's context wrapper.
 * The first attach, whichever onAttach overload runs, fetches the generated component exactly
 * once; a Hilt-aware factory wraps the default view-model factory. inject() must run before
 * contextWrapper is read, so getContext and both onAttach overloads call it first.
 */
package forceupdate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet;

import app.launch.BaseBottomSheetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BindingHiltFragment<VB extends ViewDataBinding> extends BaseBottomSheetFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Built once by inject() from the base context and reused afterwards; null until the first
     * inject() call.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext goes on to inject() even if the base context is null.
     */
    public boolean disableGetContext = false;
    /**
     * Lock object used only while creating componentManager.
     */
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Set by whichever onAttach overload runs first, so injection never repeats.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking makes only one component manager get built. Because the field is volatile,
        // other threads see it fully constructed.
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
        // Hilt's factory wraps the default factory and falls back to it for view models Hilt does
        // not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call, while contextWrapper is null, builds the wrapper and reads the flag;
     * later calls return at once.
     */
    public final void inject() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When super.getContext() returns null, this returns null unless disableGetContext was set.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // A retained fragment re-attached to a different activity fails this check with
        // IllegalStateException, because the old wrapper still points at the first activity.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // The injected flag lets only the first onAttach run injection.
        if (!this.injected) {
            this.injected = true;
            // Both casts throw ClassCastException unless the component is a ListFragmentInjector
            // and this instance is a ForceUpdateBottomSheet.
            ListFragmentInjector injector = (ListFragmentInjector) generatedComponent();
            ForceUpdateBottomSheet sheet = (ForceUpdateBottomSheet) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            ListFragmentInjector injector = (ListFragmentInjector) generatedComponent();
            ForceUpdateBottomSheet sheet = (ForceUpdateBottomSheet) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get a context that Hilt can resolve to this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
