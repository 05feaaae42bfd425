package forceupdate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet;

import app.launch.BaseBottomSheetFragment;

public abstract class BindingHiltFragment<VB extends t0.f_2> extends BaseBottomSheetFragment<VB> implements u9.c_2 {
    public s9.k_2 contextWrapper;
    public boolean disableGetContext = false;
    public final Object componentLock = new Object();
    public volatile s9.g_2 componentManager;
    public boolean injected = false;

    @Override
    public final Object b() {
        // Double-checked locking makes only one s9.g_2 get built. Because the field is volatile,
        // other threads see it fully constructed.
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

    public final void inject() {
        // The wrapper is created once and reused by later calls.
        if (this.contextWrapper == null) {
            Context context = super.l();
            this.contextWrapper = new s9.k_2(context, this);
            this.disableGetContext = e4.a_2.E(super.l());
        }
    }

    @Override
    public final Context l() {
        // When super.l() returns null, this returns null unless disableGetContext was set.
        if (super.l() == null && !this.disableGetContext) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }

    @Override
    public final void z(Activity activity) {
        this.R = true;
        s9.k_2 componentContextWrapper = this.contextWrapper;
        // Attaching again to a different activity fails this check, because the cached wrapper
        // belongs to the first one.
        g6.b_2.l(componentContextWrapper == null || s9.g_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // The injected flag lets only the first of z or A run injection.
        if (!this.injected) {
            this.injected = true;
            GeneratedInjector injector = (GeneratedInjector) b();
            ForceUpdateBottomSheet sheet = (ForceUpdateBottomSheet) this;
            injector.getClass();
        }
    }

    @Override
    public final void A(Context context) {
        super.A(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            GeneratedInjector injector = (GeneratedInjector) b();
            ForceUpdateBottomSheet sheet = (ForceUpdateBottomSheet) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater F(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.F(bundle);
        // Views inflated through this inflater get a context that wraps this fragment.
        return onGetLayoutInflater.cloneInContext(new s9.k_2(onGetLayoutInflater, this));
    }
}
