package com.brarerex.android.client.screen.splash;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.t0_2;

import com.brarerex.android.client.R;

import app.databinding.LogoMessageBinding;

import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.ViewModelOwnerSupplier;

import app.launch.BaseViewModel;

import na.f_2;
import na.t_2;

import app.launch.BaseBindingFragment;
import splash.SplashLifecycleTask;
import splash.SplashViewModel;

import x9.g_2;
import x9.h_2;

import ya.u_2;

/**
 * Splash screen fragment whose view model is only created on first access through viewModel, not
 * in the constructor.
 */
public final class SplashFragment extends BaseBindingFragment<LogoMessageBinding, SplashViewModel> {

    public final ViewModelLazy viewModel;

    public final int layoutId;

    /**
     * The constructor only wires producers, so no view model store or factory is touched while the
     * fragment is being constructed.
     */
    public SplashFragment() {
        DependencyProvider ownerSource = new DependencyProvider(15, this);
        DependencyProvider ownerProducer = new DependencyProvider(16, ownerSource);
        g_2 lazyOwner = x9.a_2.c(h_2.NONE, ownerProducer);
        f_2 viewModelClass = t_2.a(SplashViewModel.class);
        // Store and extras producers share lazyOwner, so both come from the same owner instance.
        ViewModelOwnerSupplier storeProducer = new ViewModelOwnerSupplier(lazyOwner, 28);
        ViewModelOwnerSupplier extrasProducer = new ViewModelOwnerSupplier(lazyOwner, 29);
        ScreenDependencyProvider factoryProducer = new ScreenDependencyProvider(this, 14, lazyOwner);
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.layoutId = R.layout.fragment_splash;
    }

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public final void startSplashFlow() {
        u_2.m(t0_2.d(this), null, new SplashLifecycleTask(this, null, 1), 3);
    }

    @Override
    public final void setupListeners() {}

    @Override
    public final BaseViewModel getViewModel() {
        // The first call here creates the SplashViewModel; later calls return the same instance.
        return (SplashViewModel) this.viewModel.getValue();
    }
}
