/*
 * Base class for a Hilt-injected fragment that connects the fragment to Hilt's generated
 * component. On attach, it builds a context wrapper once and requests the component once, guarded
 * by the injected flag. It also wraps the layout inflater and getContext so that views and callers
 * receive the Hilt context. The component manager is created lazily under a lock, and ViewModel
 * creation goes through Hilt's fragment factory. The injection steps cast this to
 * SplitTunnelFragment, so any other subclass fails with a ClassCastException on attach.
 */
package app.auth.sync;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.launch.AppViewModel;
import app.launch.BaseViewModel;

import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment<VB extends ViewDataBinding, VM extends BaseViewModel> extends AppViewModel<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created once by initInjection and returned by getContext from then on.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set from Hilt's FragmentGetContextFix flag. When it is true, getContext keeps returning the
     * wrapper after the host context becomes null.
     */
    public boolean contextInjected = false;
    /**
     * Marked volatile so the unsynchronized first check in generatedComponent sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes the injection step run only once, even though both onAttach overloads can fire for the
     * same attach.
     */
    public boolean injected = false;

    /**
     * Calls initInjection before generatedComponent, so the wrapper exists before the component is
     * requested.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initInjection();
        if (!injected) {
            injected = true;
            // The generated injector has no members to inject into this fragment.
            StatusFragmentInjector component = (StatusFragmentInjector) generatedComponent();
            SplitTunnelFragment fragment = (SplitTunnelFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper cxt = this.contextWrapper;
        // Throws IllegalStateException if the fragment is attached again to a different activity
        // than the one behind its existing wrapper.
        Preconditions.checkState(cxt == null || FragmentComponentManager.findActivity(cxt) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjection();
        if (!injected) {
            injected = true;
            StatusFragmentInjector component = (StatusFragmentInjector) generatedComponent();
            SplitTunnelFragment fragment = (SplitTunnelFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedBundle) {
        LayoutInflater base = super.onGetLayoutInflater(savedBundle);
        // The inflater is cloned onto a Hilt context wrapper, so views inflated by this fragment
        // see the fragment's component.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
    }

    /**
     * Uses double-checked locking: only the first caller builds the FragmentComponentManager, and
     * later calls skip the lock.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt-annotated ViewModels are built through Hilt, and
        // other ViewModels fall back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Does nothing once the wrapper exists. Both onAttach overloads and getContext call it, so the
     * first one wins.
     */
    public final void initInjection() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while the host context is absent and the Hilt flag is off. Otherwise
        // it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.initInjection();
            return this.contextWrapper;
        }
    }
}
