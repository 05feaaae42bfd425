package app.connect2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import app.launch.AppViewModel;
import app.launch.BaseViewModel;

/**
 * Hilt base for ConnectFragment. It builds the component and context wrapper lazily and injects
 * once, from whichever attach callback runs first.
 */
public abstract class HiltBaseVmFragment<VB extends t0.f_2, VM extends BaseViewModel> extends AppViewModel<VB, VM> implements u9.c_2 {
    public s9.k_2 componentManager;
    public boolean disableGetContext = false;
    public volatile s9.g_2 generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void A(Context context) {
        super.A(context);
        ensureComponentManager();
        // Inject only once per instance
        if (!this.injected) {
            this.injected = true;
            // This cast means only ConnectFragment may extend this base; any other subclass fails
            // here.
            ConnectFragment_GeneratedInjector hiltComponent = (ConnectFragment_GeneratedInjector) b();
            ConnectFragment injectable = (ConnectFragment) this;
            hiltComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater F(Bundle savedInstanceState) {
        LayoutInflater inflater = super.F(savedInstanceState);
        // The inflater is cloned with the s9.k_2 wrapper so inflated views get the wrapped
        // context.
        return inflater.cloneInContext(new s9.k_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking. The volatile field publishes the component to other threads, and
        // the second check stops two threads from both creating one.
        if (generatedComponent == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponent == null) {
                    generatedComponent = new s9.g_2(this);
                }
            }
        }
        return generatedComponent.b();
    }

    @Override
    public final c1_2 d() {
        return e4.a_2.x(this, super.d());
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.l();
            componentManager = new s9.k_2(context, this);
            disableGetContext = e4.a_2.E(super.l());
        }
    }

    @Override
    public final Context l() {
        // Returns null while detached unless disableGetContext is set; otherwise it returns the
        // wrapper.
        if (super.l() == null && !disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void z(Activity activity) {
        this.R = true;
        s9.k_2 contextWrapper = componentManager;
        // Fails if the fragment is attached again to a different activity than the one the wrapper
        // was built for.
        g6.b_2.l(contextWrapper == null || s9.g_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The injected flag keeps A(Context) and this callback from both injecting.
        if (!injected) {
            injected = true;
            ConnectFragment_GeneratedInjector hiltComponent = (ConnectFragment_GeneratedInjector) b();
            ConnectFragment injectable = (ConnectFragment) this;
            hiltComponent.getClass();
        }
    }
}
