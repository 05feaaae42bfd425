package app.proxy.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import app.launch.AppViewModel;
import app.launch.BaseViewModel;

import s9.g_2;
import s9.k_2;

/**
 * Creates its component manager and wrapped context lazily. Injection runs once, whichever attach
 * callback comes first.
 */
public abstract class InjectableDialog<VB extends t0.f_2, VM extends BaseViewModel> extends AppViewModel<VB, VM> implements u9.c_2 {
    public k_2 contextWrapper;
    public volatile g_2 componentManager;
    public final Object componentLock;
    public boolean hasHostContext;
    public boolean injected;

    public InjectableDialog() {
        this.hasHostContext = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void z(Activity activity) {
        this.R = true;
        k_2 wrapper = this.contextWrapper;
        // Attaching again to a different activity than the one the wrapper was built for fails
        // this check.
        g6.b_2.l(wrapper == null || g_2.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both z and A run this block, so the injected flag keeps injection to one call. The cast
        // requires the instance to be a ProxySettingsFragment.
        if (!this.injected) {
            this.injected = true;
            // inject through the Hilt component
            ProxySettingsFragmentInjector injector = (ProxySettingsFragmentInjector) b();
            ProxySettingsFragment fragment = (ProxySettingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater F(Bundle bundle) {
        LayoutInflater inflater = super.F(bundle);
        // The inflater is cloned with a wrapping context, so inflated views see the wrapper rather
        // than the host context.
        return inflater.cloneInContext(new k_2(inflater, this));
    }

    @Override
    public final Object b() {
        // componentManager is volatile and checked again under the lock, so only one manager is
        // ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new g_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final c1_2 d() {
        return e4.a_2.x(this, super.d());
    }

    public final void initContextWrapper() {
        // Built only once. hasHostContext records e4.a_2.E for the host context as it was at that
        // moment.
        if (this.contextWrapper == null) {
            Context context = super.l();
            this.contextWrapper = new k_2(context, this);
            this.hasHostContext = e4.a_2.E(super.l());
        }
    }

    @Override
    public final Context l() {
        // Null only while there is no host context and the flag is false. Otherwise this always
        // returns the wrapper.
        if (super.l() == null && !this.hasHostContext) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final void A(Context context) {
        super.A(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // inject through the Hilt component
            ProxySettingsFragmentInjector injector = (ProxySettingsFragmentInjector) b();
            ProxySettingsFragment fragment = (ProxySettingsFragment) this;
            injector.getClass();
        }
    }
}
