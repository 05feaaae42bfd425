/*
 * Gives a fragment Hilt dependency injection. It lazily builds one FragmentComponentManager and
 * routes the fragment's context and layout inflater through a Hilt context wrapper. Both onAttach
 * overloads run the same sequence: create the wrapper if it is missing, then resolve the component
 * once, guarded by the injected flag. Because the wrapper is built before generatedComponent is
 * first used, the component sees the wrapped context. Subclasses must be LoginFragment, or the
 * cast in onAttach throws ClassCastException.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.launch.AppViewModel;
import app.launch.BaseViewModel;

import com.brarerex.android.client.screen.login.LoginFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment<VB extends ViewDataBinding, VM extends BaseViewModel> extends AppViewModel<VB, VM> implements GeneratedComponentManager<Object> {

    /**
     * Created on the first attach or getContext call. Nothing shown here resets it, so a later
     * attach reuses the same wrapper.
     */
    public ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper after the fragment's own context has gone null.
     */
    public boolean hasRetainedContext = false;
    /**
     * Volatile so the unlocked read in generatedComponent sees a fully constructed manager that
     * another thread published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the superclass factory so that view models obtained through this fragment can be
        // created from Hilt bindings.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = contextWrapper;
        // A second attach is allowed only if the existing wrapper resolves to the same activity,
        // which guards against a retained fragment keeping a stale component.
        Preconditions.checkState(
                componentContextWrapper == null
                        || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            // Resolve the injector for this fragment.
            DetailFragmentInjector injector = (DetailFragmentInjector) generatedComponent();
            LoginFragment fragment = (LoginFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!injected) {
            injected = true;
            // Resolve the injector for this fragment.
            DetailFragmentInjector injector = (DetailFragmentInjector) generatedComponent();
            LoginFragment fragment = (LoginFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless the retained-context flag was set when the wrapper
        // was created.
        if (super.getContext() == null && !hasRetainedContext) {
            return null;
        } else {
            injectIfNeeded();
            return contextWrapper;
        }
    }

    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            Context base = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            this.hasRetainedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The cloned inflater's context is a Hilt wrapper, so views inflated by this fragment see
        // the fragment component.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a context wrapper built from it and this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * @return The component managed by this.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller under the lock creates the manager, and
        // later calls skip the lock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
