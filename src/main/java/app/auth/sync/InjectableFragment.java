package app.auth.sync;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import app.launch.AppViewModel;
import app.launch.BaseViewModel;
import binding.DataBinding;

import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment;

import component.GeneratedComponentOwner;
import hilt.ComponentContextWrapper;
import hilt.ComponentManager;
import hiltsupport.FragmentContextUtil;
import preconditions.Checks;

/**
 * Every injection path casts this to SplitTunnelFragment, so any other subclass fails with a
 * ClassCastException on attach.
 */
public abstract class InjectableFragment<VB extends DataBinding, VM extends BaseViewModel> extends AppViewModel<VB, VM> implements GeneratedComponentOwner {
    public ComponentContextWrapper contextWrapper;
    public boolean contextInjected = false;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initInjection();
        // Both onAttach overloads can run, and the flag keeps the component lookup to once per
        // instance.
        if (!injected) {
            injected = true;
            // The generated injector has no members to inject into this fragment.
            SplitTunnelFragmentInjector component = (SplitTunnelFragmentInjector) generatedComponent();
            SplitTunnelFragment fragment = (SplitTunnelFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        mCalled = true;
        ComponentContextWrapper cxt = this.contextWrapper;
        // The wrapper keeps the first context, so reattaching a retained fragment to a different
        // activity fails this check.
        Checks.checkState(cxt == null || ComponentManager.findActivity(cxt) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjection();
        if (!injected) {
            injected = true;
            SplitTunnelFragmentInjector component = (SplitTunnelFragmentInjector) generatedComponent();
            SplitTunnelFragment fragment = (SplitTunnelFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedBundle) {
        LayoutInflater base = super.onGetLayoutInflater(savedBundle);
        // The inflater is cloned with the component wrapper so views it inflates see this
        // fragment's component.
        return base.cloneInContext(new ComponentContextWrapper(base, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets other threads see a fully constructed
        // manager without taking the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final c1_2 getDefaultViewModelProviderFactory() {
        return FragmentContextUtil.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the wrapper only once. contextInjected records whether the getContext fix is
     * disabled, which lets getContext return the wrapper even after the base context is gone.
     */
    public final void initInjection() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentContextUtil.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless the fix is disabled.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.initInjection();
            return this.contextWrapper;
        }
    }
}
