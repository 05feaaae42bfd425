package app.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import app.launch.AppViewModel;
import app.launch.BaseViewModel;

import com.brarerex.android.client.screen.login.LoginFragment;

import s9.k_2;

public abstract class BaseHiltFragment<VB extends t0.f_2, VM extends BaseViewModel> extends AppViewModel<VB, VM> implements u9.c_2 {

    public k_2 contextWrapper;
    public boolean hasRetainedContext = false;
    public volatile s9.g_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final c1_2 d() {
        c1_2 defaultFactory = super.d();
        return e4.a_2.x(this, defaultFactory);
    }

    @Override
    public final void z(Activity activity) {
        R = true;
        k_2 componentContextWrapper = contextWrapper;
        // The check holds only when no wrapper exists yet or the wrapper's base is this same
        // activity.
        g6.b_2.l(
                componentContextWrapper == null
                        || s9.g_2.c(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectIfNeeded();
        // injected keeps injection to one run, since both attach paths reach this point.
        if (!injected) {
            injected = true;
            // Resolve the injector for this fragment.
            LoginFragmentInjector injector = (LoginFragmentInjector) b();
            LoginFragment fragment = (LoginFragment) this;
            // getClass() only forces a null check on the injector.
            injector.getClass();
        }
    }

    @Override
    public final void A(Context context) {
        super.A(context);
        injectIfNeeded();
        if (!injected) {
            injected = true;
            // Resolve the injector for this fragment.
            LoginFragmentInjector injector = (LoginFragmentInjector) b();
            LoginFragment fragment = (LoginFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Context l() {
        // Before attach, with no retained context, null is returned instead of building a wrapper
        // around a null base.
        if (super.l() == null && !hasRetainedContext) {
            return null;
        } else {
            injectIfNeeded();
            return contextWrapper;
        }
    }

    public final void injectIfNeeded() {
        // The wrapper is built once, so later calls keep the first base context.
        if (this.contextWrapper == null) {
            Context base = super.l();
            this.contextWrapper = new k_2(base, this);
            this.hasRetainedContext = e4.a_2.E(super.l());
        }

    }

    @Override
    public final LayoutInflater F(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.F(savedInstanceState);
        // The inflater is cloned with a k_2 built from it and this fragment as its context.
        return layoutInflater.cloneInContext(new k_2(layoutInflater, this));
    }

    /**
     * @return The component managed by this.
     */
    @Override
    public final Object b() {
        // Double-checked locking: componentManager is volatile, so the second check under the lock
        // sees a published instance and at most one is ever created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new s9.g_2(this);
                }
            }
        }
        return componentManager.b();
    }
}
