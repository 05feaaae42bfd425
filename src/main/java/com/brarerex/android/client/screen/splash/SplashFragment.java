/*
 * Splash screen that supplies its layout and a lazily built SplashViewModel, and on view setup
 * starts a SplashLifecycleTask as a coroutine. The view model is only resolved when getViewModel
 * first reads the ViewModelLazy, and its store, factory and extras producers all read one shared
 * lazy owner.
 */
package com.brarerex.android.client.screen.splash;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwnerKt;

import com.brarerex.android.client.R;

import app.databinding.LogoMessageBinding;

import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.ViewModelOwnerSupplier;

import app.launch.BaseViewModel;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import splash.SplashLifecycleTask;
import splash.SplashViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashFragment extends BaseSplashFragment<LogoMessageBinding, SplashViewModel> {

    public final ViewModelLazy<SplashViewModel> viewModel;

    public final int layoutId;

    public SplashFragment() {
        DependencyProvider ownerSource = new DependencyProvider(15, this);
        DependencyProvider ownerProducer = new DependencyProvider(16, ownerSource);
        // LazyThreadSafetyMode.NONE takes no lock, so this owner must only be resolved from one
        // thread; it is resolved once and then reused.
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SplashViewModel.class);
        ViewModelOwnerSupplier storeProducer = new ViewModelOwnerSupplier(lazyOwner, 28);
        ViewModelOwnerSupplier extrasProducer = new ViewModelOwnerSupplier(lazyOwner, 29);
        ScreenDependencyProvider factoryProducer = new ScreenDependencyProvider(this, 14, lazyOwner);
        // All three producers wrap the same lazyOwner, so the store, the factory and the creation
        // extras come from a single owner.
        this.viewModel = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.layoutId = R.layout.fragment_splash;
    }

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public final void setupView() {
        // The task runs in the fragment's own lifecycleScope rather than the view's, so it keeps
        // running if the view is destroyed and is cancelled only when the fragment is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SplashLifecycleTask(this).run(cont));
    }

    @Override
    public final void setupListeners() {}

    @Override
    public final BaseViewModel getViewModel() {
        // The first call here creates or fetches the SplashViewModel through the producers wired
        // in the constructor.
        return (SplashViewModel) this.viewModel.getValue();
    }
}
