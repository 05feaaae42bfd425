package app.filter.lambda;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import app.launch.FullScreenDialogFragment;

import bindings.ViewBinding;

import com.brarerex.android.client.screen.filter.FilterSelectDialog;

import fragmentutil.FragmentContextUtil;
import generated.GeneratedComponentOwner;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import preconditions.Checks;

/**
 * Base for injected dialog fragments. It wraps the context so injected views resolve through this
 * fragment's component. The casts below allow only FilterSelectDialog subclasses.
 */
public abstract class BaseInjectFragment<VB extends ViewBinding> extends FullScreenDialogFragment<VB> implements GeneratedComponentOwner {
    public boolean contextChecked = false;
    public ComponentContextWrapper contextWrapper;
    public boolean injected = false;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final void A(Context context) {
        super.A(context);
        ensureContextWrapper();
        // The flag makes injection run once, even though both A and z reach this block.
        if (!this.injected) {
            this.injected = true;
            // The getClass calls throw if the component or cast is wrong, so failures surface at
            // attach time.
            ConnectViewModel connectViewModel = (ConnectViewModel) generatedComponent();
            ((FilterSelectDialog) this).getClass();
            connectViewModel.getClass();
        }
    }

    @Override
    public final LayoutInflater F(Bundle bundle) {
        LayoutInflater layoutInflater = super.F(bundle);
        // Cloning with the wrapper makes views inflated by this fragment receive the wrapped
        // context.
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field ensures other threads see a fully built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final c1_2 d() {
        return FragmentContextUtil.getFragmentFactory(this, super.d());
    }

    /**
     * The wrapper is built once. contextChecked records the result of the flag check made at that
     * moment.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ComponentContextWrapper(super.l(), this);
            this.contextChecked = FragmentContextUtil.isGetContextFixDisabled(super.l());
        }
    }

    @Override
    public final Context l() {
        // Returns null only while there is no base context and the flag check is false; otherwise
        // it always returns the wrapper.
        if (super.l() == null && !this.contextChecked) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void z(Activity activity) {
        this.R = true;
        ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        // A later call must come from the same activity as the existing wrapper, or this throws
        // with the quoted message.
        Checks.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ConnectViewModel connectViewModel = (ConnectViewModel) generatedComponent();
            ((FilterSelectDialog) this).getClass();
            connectViewModel.getClass();
        }
    }
}
