/*
 * A login screen that creates its view models lazily and turns clicks into login, web-page or
 * dismiss actions. The constructor builds one holder for LoginViewModel, whose store, extras and
 * factory producers all share one lazily resolved owner, and a second holder for ProxyViewModel.
 * getViewModel exposes the first holder. setupListeners scales the input icons and builds a
 * two-colour sign-up prompt, and setupView starts LoginStateCollector on the view lifecycle scope.
 * onViewClicked handles four ids: it hides the keyboard and launches a login request, opens the
 * forgot-password or sign-up page, or dismisses the screen.
 */
package com.brarerex.android.client.screen.login;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.textfield.TextInputLayout;

import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.ViewModelOwnerSupplier;

import app.connect.ProxyViewModel;

import app.databinding.LoginBinding;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.launch.BaseBindingFragment;
import app.launch.BaseViewModel;

import app.login.BaseHiltFragment;
import app.login.LoginFragmentProvider;
import app.login.LoginRequest2;
import app.login.LoginStateCollector;
import app.login.LoginViewModel;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.util.DeviceUtils;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginFragment extends BaseHiltFragment<LoginBinding, LoginViewModel> {

    /**
     * Nothing is built here; the LoginViewModel is created on the first getValue() call.
     */
    public final ViewModelLazy loginViewModel;
    public final ViewModelLazy secondaryViewModel;

    public LoginFragment() {
        // The view model store owner is resolved lazily on first access
        LoginFragmentProvider ownerProducer = new LoginFragmentProvider(this, 3);
        DependencyProvider ownerSupplier = new DependencyProvider(3, ownerProducer);
        // LazyThreadSafetyMode.NONE skips synchronization, so the first read of this owner should
        // stay on the main thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerSupplier);
        KClass loginViewModelClass = Reflection.getOrCreateKotlinClass(LoginViewModel.class);
        // The store and extras producers read the same owner Lazy, so both come from one owner
        // that is resolved only once.
        ViewModelOwnerSupplier storeProducer = new ViewModelOwnerSupplier(owner, 4);
        ViewModelOwnerSupplier extrasProducer = new ViewModelOwnerSupplier(owner, 5);
        // The factory producer gets the fragment and the same owner, so the factory is tied to the
        // owner that the store comes from.
        ScreenDependencyProvider factoryProducer = new ScreenDependencyProvider(this, 2, owner);
        loginViewModel = new ViewModelLazy(loginViewModelClass, storeProducer, factoryProducer, extrasProducer);
        // The ProxyViewModel holder does not use the shared owner Lazy; its store, factory and
        // extras each come from a separate LoginFragmentProvider.
        secondaryViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProxyViewModel.class), new LoginFragmentProvider(this, 0), new LoginFragmentProvider(this, 2), new LoginFragmentProvider(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return com.brarerex.android.client.R.layout.fragment_login;
    }

    @Override
    public final BaseViewModel getViewModel() {
        // Reading the value here creates the view model on the first call, and the cast matches
        // the class given to the holder.
        return (LoginViewModel) loginViewModel.getValue();
    }

    @Override
    public final void onViewClicked(int id) {
        FragmentActivity activity;
        if (id == com.brarerex.android.client.R.id.buttonForgotPassword) {
            activity = getActivity();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://app.example/forgot-password");
                return;
            }
            return;
        }
        if (id == com.brarerex.android.client.R.id.buttonLogin) {
            activity = getActivity();
            if (activity != null) {
                View editPassword = getBinding().editPassword;
                Context context = editPassword.getContext();
                // The keyboard is hidden with the password field's window token before the request
                // is sent; if the service is missing, that step is skipped and the login still
                // goes ahead.
                InputMethodManager inputMethodManager = context.getSystemService(InputMethodManager.class);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(editPassword.getWindowToken(), 0);
                }
                String deviceId = DeviceUtils.getDeviceId(activity);
                Editable text = getBinding().editUsername.getText();
                // A null Editable becomes "", so the request always gets non-null strings; a field
                // that was never filled in is sent as an empty username.
                String obj = text != null ? text.toString() : null;
                if (obj == null) {
                    obj = "";
                }
                Editable text2 = getBinding().editPassword.getText();
                String obj2 = text2 != null ? text2.toString() : null;
                LoginViewModel viewModel = (LoginViewModel) loginViewModel.getValue();
                // The password gets the same null-to-empty rule inline, and the view model is
                // passed both to the request and as the receiver of launch.
                viewModel.launch(true, new LoginRequest2(obj, obj2 != null ? obj2 : "", viewModel, deviceId, null));
                return;
            }
            return;
        }
        if (id == com.brarerex.android.client.R.id.textSignUp) {
            activity = getActivity();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://app.example/sign-up");
                return;
            }
            return;
        }
        if (id == com.brarerex.android.client.R.id.buttonBack) {
            // The back button dismisses this screen through the base-class helper instead of
            // popping a NavController.
            BaseBindingFragment.dismissSafely(this);
        }
    }

    @Override
    public final void setupListeners() {
        LoginBinding binding = getBinding();
        ((ImageView) binding.layoutInputUsername.findViewById(com.brarerex.android.client.R.id.text_input_start_icon)).setScaleType(ImageView.ScaleType.FIT_CENTER);
        TextInputLayout layoutInputPassword = binding.layoutInputPassword;
        ((ImageView) layoutInputPassword.findViewById(com.brarerex.android.client.R.id.text_input_start_icon)).setScaleType(ImageView.ScaleType.FIT_CENTER);
        ((ImageView) layoutInputPassword.findViewById(com.brarerex.android.client.R.id.text_input_end_icon)).setScaleType(ImageView.ScaleType.FIT_CENTER);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String string = getString(com.brarerex.android.client.R.string.message_sign_up);
        TextView textSignUp = binding.textSignUp;
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text added after a span does not take
        // its colour; the result is the message in colorWhite80, a plain space, then the label in
        // colorAccent.
        SpannableStringBuilder append = spannableStringBuilder.append(string, new ForegroundColorSpan(textSignUp.getContext().getColor(com.brarerex.android.client.R.color.colorWhite80)), 33).append(" ");
        String string2 = getString(com.brarerex.android.client.R.string.label_sign_up);
        textSignUp.setText(append.append(string2, new ForegroundColorSpan(textSignUp.getContext().getColor(com.brarerex.android.client.R.color.colorAccent)), 33));
    }

    @Override
    public final void setupView() {
        // The collector runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and does not outlive the binding.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginStateCollector(this, null, 2));
    }

    @Override
    public final List<View> getClickableViews(LoginBinding binding) {
        // textSignUp is both the styled prompt and a click target, matched by R.id.textSignUp in
        // onViewClicked.
        return CollectionsKt.listOf(
            new TextView[]{
                binding.loginButton,
                binding.backButton,
                binding.forgotPasswordButton,
                binding.textSignUp
            }
        );
    }

}
