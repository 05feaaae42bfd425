package app.connect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import app.launch.CenterDialogFragment;
import com.brarerex.android.client.screen.activity.SessionExpiredDialog;

/**
 * Hilt-style base for dialog fragments. The component context is created once, and the injector
 * runs once, on the first attach.
 */
public abstract class InjectedFragment<VB extends t0.f_2> extends CenterDialogFragment<VB> implements u9.c_2 {
    public s9.k_2 componentContext;
    public volatile s9.g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean isHiltContext = false;
    public boolean injected = false;

    @Override
    public final LayoutInflater F(Bundle bundle) {
        LayoutInflater layoutInflater = super.F(bundle);
        // Inflation uses a clone of the inflater whose context is wrapped with this fragment.
        return layoutInflater.cloneInContext(new s9.k_2(layoutInflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking. componentManager is volatile, so a manager created inside the
        // lock is seen fully built by other threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new s9.g_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final c1_2 d() {
        return e4.a_2.x(this, super.d());
    }

    public final void injectIfNeeded() {
        // Created only once; later calls keep the first wrapper.
        if (this.componentContext == null) {
            this.componentContext = new s9.k_2(super.l(), this);
            this.isHiltContext = e4.a_2.E(super.l());
        }
    }

    @Override
    public final void A(Context context) {
        super.A(context);
        injectIfNeeded();
        // The injected flag stops the injector running twice, since both attach overloads reach
        // this point.
        if (!this.injected) {
            this.injected = true;
            SessionExpiredDialogInjector injector = (SessionExpiredDialogInjector) b();
            SessionExpiredDialog sessionExpiredDialog = (SessionExpiredDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final Context l() {
        // Returns null while there is no base context and isHiltContext is false.
        if (super.l() == null && !this.isHiltContext) {
            return null;
        }
        injectIfNeeded();
        return this.componentContext;
    }

    @Override
    public final void z(Activity activity) {
        this.R = true;
        s9.k_2 contextWrapper = this.componentContext;
        boolean z = false;
        // The check passes when nothing is wrapped yet or the wrapped context is this same
        // activity. Attaching to a different activity fails it.
        if (contextWrapper == null || s9.g_2.c(contextWrapper) == activity) {
            z = true;
        }
        g6.b_2.l(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            SessionExpiredDialogInjector injector = (SessionExpiredDialogInjector) b();
            SessionExpiredDialog sessionExpiredDialog = (SessionExpiredDialog) this;
            injector.getClass();
        }
    }
}
