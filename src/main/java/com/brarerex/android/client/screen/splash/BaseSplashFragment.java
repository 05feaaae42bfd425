/*
 * onAttach runs inject, which resolves the fragment component through componentManager. The
 * manager is created lazily under a lock and then reused, so later calls share one generated
 * component. The default view-model factory is wrapped by Hilt's factory, so Hilt view models
 * resolve through the same component.
 */
package com.brarerex.android.client.screen.splash;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.launch.AppViewModel;
import app.launch.BaseViewModel;

import android.content.Context;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import splash.SummaryFragmentInjector;

/**
 * Hilt base of SplashFragment (what Hilt generates as Hilt_SplashFragment): builds the fragment
 * component from the activity's and supplies the Hilt view model factory.
 */
public abstract class BaseSplashFragment<VB extends ViewDataBinding, VM extends BaseViewModel> extends AppViewModel<VB, VM> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built manager;
     * without it, double-checked locking could publish a half-made object.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards against a second onAttach, for example after a detach and reattach, running the
     * injection step again.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must follow super.onAttach. The fragment component is built from the host
        // activity's component, which is reachable only once the fragment is attached.
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves Hilt view models and hands any others to the factory from super.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            // SplashFragment has no injected members; the cast checks the component type.
            ((SummaryFragmentInjector) generatedComponent()).getClass();
        }
    }
}
