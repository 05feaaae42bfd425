package app.container;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import app.launch.BaseBindingFragment;

import com.brarerex.android.client.screen.container.ContainerFragment;

import components.GeneratedComponentManager;

import e4.a_2;

import g6.b_2;

import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import viewbinding.ViewBinding;

public abstract class BaseContainerFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {
    public FragmentContextWrapper hiltContext;
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public boolean usesFallbackContext = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a wrapped context tied to this fragment rather than the bare activity
        // context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final c1_2 getDefaultViewModelProviderFactory() {
        return a_2.x(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The wrapper is built once, so later attaches reuse the first one. That is why onAttach
        // rejects a different activity.
        if (this.hiltContext == null) {
            this.hiltContext = new FragmentContextWrapper(super.getContext(), this);
            this.usesFallbackContext = a_2.E(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless the fallback flag was set by an earlier init.
        if (super.getContext() == null && !this.usesFallbackContext) {
            return null;
        }
        initContextWrapper();
        return this.hiltContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        this.R = true;
        FragmentContextWrapper contextWrapper = this.hiltContext;
        // Fails if the fragment is attached again to a different activity than its existing
        // wrapper was made for.
        b_2.l(contextWrapper == null || FragmentComponentManager.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both onAttach overloads guard with injected, so whichever runs first does the injection
        // and the other skips it.
        if (!this.injected) {
            this.injected = true;
            ContainerFragmentInjector containerFragmentInjector = (ContainerFragmentInjector) generatedComponent();
            ContainerFragment fragment = (ContainerFragment) this;
            // The getClass() call throws if the component is null; no members are assigned here.
            containerFragmentInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ContainerFragmentInjector containerFragmentInjector = (ContainerFragmentInjector) generatedComponent();
            ContainerFragment fragment = (ContainerFragment) this;
            containerFragmentInjector.getClass();
        }
    }
}
