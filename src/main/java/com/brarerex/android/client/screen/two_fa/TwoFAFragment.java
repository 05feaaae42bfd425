/*
 * Handles the two-factor login step. Navigation arguments supply the access and refresh tokens and
 * the list of offered verification methods, and the view model is built lazily on first use.
 * During listener setup, the switch-method button is hidden unless at least two methods are
 * offered, and verification is requested at once for the method picked from the first list entry.
 * Button clicks launch coroutine work through the view model: login sends the typed code with both
 * tokens, and switching requests verification with no method. setupView starts a
 * TwoFAStateCoroutine in the lifecycle scope, and onStart posts a runnable to the code input.
 */
package com.brarerex.android.client.screen.two_fa;

import tasks.FragmentRunnable;

import androidx.navigation.NavArgsLazy;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import app.connect.ProxyViewModel;
import app.databinding.LoginOtpBinding;
import app.filter.lambda.ArgumentsProvider;
import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.launch.BaseBindingFragment;
import app.network.calls.HeartbeatFetcher;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.GradientAccentButton;

import java.util.List;

import app.filter.lambda.ViewModelOwnerSupplier;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;


import twofa.FragmentStoreProvider;
import twofa.LoginCoroutineKt;
import twofa.TwoFABaseFragment;
import twofa.TwoFAFragmentArgs;
import twofa.TwoFAStateCoroutine;
import twofa.TwoFAViewModel;
import twofa.VerifyMethod;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Fragment for the two-factor authentication step.
 *
 * <p>This screen lets the user enter the verification code, switch between the verification
 * methods (email code or authenticator) and submit the login.</p>
 */
//region definition
public final class TwoFAFragment extends TwoFABaseFragment<LoginOtpBinding, TwoFAViewModel> {
//endregion

    public final ViewModelLazy authViewModel;
    /**
     * Second view model, of type ProxyViewModel, whose store, factory and extras producers are all
     * FragmentStoreProvider instances bound to this fragment; it is created on first getValue.
     */
    public final ViewModelLazy sessionViewModel;
    /**
     * Holds the navigation arguments, parsed into TwoFAFragmentArgs on first access; getArgs reads
     * every token and method list through it.
     */
    public final NavArgsLazy argsLazy;

    //region constructors
    public TwoFAFragment() {
        // The view model owner is resolved lazily and shared by the store, extras and factory
        // producers below, so all three work against the same owner instance.
        FragmentStoreProvider ownerProducer = new FragmentStoreProvider(this, 3);
        DependencyProvider ownerInitializer = new DependencyProvider(18, ownerProducer);
        // LazyThreadSafetyMode.NONE does no synchronization, so the first access to the owner must
        // not race across threads.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerInitializer);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(TwoFAViewModel.class);
        ViewModelOwnerSupplier storeProducer = new ViewModelOwnerSupplier(owner, 2);
        ViewModelOwnerSupplier extrasProducer = new ViewModelOwnerSupplier(owner, 3);
        ScreenDependencyProvider factoryProducer = new ScreenDependencyProvider(this, 16, owner);
        // The instance is created on the first getValue, which happens through getViewModel and
        // not here in the constructor.
        authViewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        sessionViewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ProxyViewModel.class),
                new FragmentStoreProvider(this, 0),
                new FragmentStoreProvider(this, 2),
                new FragmentStoreProvider(this, 1)
        );
        argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(TwoFAFragmentArgs.class),
                new ArgumentsProvider(3, this));
    }
    //endregion

    //region lifecycle
    @Override
    public final void onStart() {
        // post queues the runnable on the code view's message queue, so it runs after onStart
        // returns instead of inline.
        super.onStart();
        ((LoginOtpBinding) getBinding()).otpView.post(new FragmentRunnable(23, this));
    }
    //endregion

    //region View methods
    //region layout and basic view setup
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_two_fa;
    }
    //endregion

    //region UI updates and rendering
    @Override
    public final void onViewClicked(int viewId) {
        if (viewId == R.id.buttonLogin) {
            TwoFAViewModel vm = getViewModel();
            // The code is read at click time, so the submitted value is whatever the input holds
            // when the button is pressed.
            String code = ((LoginOtpBinding) getBinding()).otpView.getCode();
            // Both tokens are read from the arguments on each login attempt.
            vm.launch(true, cont -> LoginCoroutineKt.loginCoroutine(vm, code, getArgs().access,
                    getArgs().refresh, cont));
        } else if (viewId == R.id.buttonBack) {
            BaseBindingFragment.dismissSafely(this);
        } else if (viewId == R.id.buttonSwitch2FA) {
            TwoFAViewModel vm = getViewModel();
            // Passes a null method, unlike setupListeners, which passes the method chosen from the
            // first list entry.
            vm.launch(true, cont -> new HeartbeatFetcher(null,
                    getArgs().access, null).verify(null, vm, cont));
        }
    }

    //endregion

    //region path
    @Override
    public final void setupView() {
        // Runs in the fragment's lifecycleScope, so the coroutine is cancelled when the fragment's
        // lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TwoFAStateCoroutine(this, 4));
    }
    //endregion
    //endregion

    //region helper methods
    //region setup and initialization
    @Override
    public final List getClickableViews(LoginOtpBinding viewBinding) {
        LoginOtpBinding binding = (LoginOtpBinding) viewBinding;
        GradientAccentButton buttonLogin = binding.buttonLogin;
        // Each getClass call acts as a null check and throws if the binding field is missing.
        buttonLogin.getClass();
        MaterialButton appCompatButton = binding.buttonBack;
        appCompatButton.getClass();
        MaterialButton appCompatButton2 = binding.buttonSwitch2FA;
        appCompatButton2.getClass();
        // These are the three views whose ids onViewClicked handles.
        return CollectionsKt.listOf(new AppCompatButton[]{buttonLogin, appCompatButton, appCompatButton2});
    }

    @Override
    public final void setupListeners() {
        String[] verifyList = getArgs().verifyList;
        // An empty list gives null here, and null is not "email_code", so the authenticator method
        // is chosen.
        String firstItem = verifyList.length == 0 ? null : verifyList[0];
        View childAt = ((LoginOtpBinding) getBinding()).buttonSwitch2FA;
        childAt.getClass();
        // 8 is View.GONE and 0 is View.VISIBLE. For example, ["email_code", "authenticator"] shows
        // the button and asks for EMAIL, while a single or empty list hides it.
        childAt.setVisibility(verifyList.length <= 1 ? 8 : 0);
        TwoFAViewModel vm = getViewModel();
        // Intrinsics.areEqual accepts null on either side, so the null from an empty list falls
        // through to AUTHENTICATOR.
        VerifyMethod method = Intrinsics.areEqual(firstItem, "email_code")
                ? VerifyMethod.EMAIL : VerifyMethod.AUTHENTICATOR;
        vm.launch(true, cont -> new HeartbeatFetcher(null, getArgs().access, null).verify(method, vm, cont));
    }

    //endregion

    //region short getter methods
    public final TwoFAFragmentArgs getArgs() {
        return (TwoFAFragmentArgs) argsLazy.getValue();
    }
    //endregion

    //region abstract dependencies implementation
    @Override
    public final TwoFAViewModel getViewModel() {
        return (TwoFAViewModel) authViewModel.getValue();
    }
    //endregion

    //endregion
}
