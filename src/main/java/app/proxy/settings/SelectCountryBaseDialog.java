package app.proxy.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import app.launch.FullScreenDialogFragment;

import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;

import s9.g_2;
import s9.k_2;

/**
 * Lazily builds a component manager and a wrapped context. Injection runs at most once across both
 * attach paths.
 */
public abstract class SelectCountryBaseDialog<VB extends t0.f_2> extends FullScreenDialogFragment<VB> implements u9.c_2 {
    public k_2 componentContextWrapper;
    public volatile g_2 componentManager;
    public final Object componentLock;
    public boolean hasInjectedComponent;
    public boolean injected;

    public SelectCountryBaseDialog() {
        this.hasInjectedComponent = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initContextWrapper() {
        // The wrapper is created only once. The flag keeps e4.a_2.E's answer for the context seen
        // at that time.
        if (this.componentContextWrapper == null) {
            Context superContext = super.l();
            this.componentContextWrapper = new k_2(superContext, this);
            this.hasInjectedComponent = e4.a_2.E(super.l());
        }
    }

    @Override
    public final Context l() {
        // Returns null only when the superclass has no context and the flag is false.
        if (super.l() == null && !this.hasInjectedComponent) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentContextWrapper;
        }
    }

    @Override
    public final void z(Activity activity) {
        this.R = true;
        k_2 componentContextWrapper = this.componentContextWrapper;
        // A second attach to a different activity than the one stored in the wrapper fails this
        // check.
        g6.b_2.l(componentContextWrapper == null || g_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // This flag stops A and z from injecting twice. The cast fails unless this is a
        // SelectCountryDialog.
        if (!this.injected) {
            this.injected = true;
            // inject through the Hilt component
            SelectCountryDialogInjector injector = (SelectCountryDialogInjector) b();
            SelectCountryDialog dialog = (SelectCountryDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final void A(Context context) {
        super.A(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // inject through the Hilt component
            SelectCountryDialogInjector injector = (SelectCountryDialogInjector) b();
            SelectCountryDialog dialog = (SelectCountryDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater F(Bundle bundle) {
        LayoutInflater inflater = super.F(bundle);
        // The clone makes inflated views resolve through the wrapping context.
        return inflater.cloneInContext(new k_2(inflater, this));
    }

    @Override
    public final Object b() {
        // The volatile field, read again inside the lock, ensures only one manager is created.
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
}
