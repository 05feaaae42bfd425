/*
 * Runs the settings screen. It shows device name, device id, app version and whether an update is
 * offered, and routes button clicks to external pages, logout, help navigation or the update
 * sheet. One ViewModelLazy provides the ProxyViewModel used for logout. The other provides the
 * settings BrariRixViewModel, whose state flow receives the update state. setupListeners works out
 * that state synchronously from the latest-version response cached in storage, with no network
 * call: cached response, then Result, then UpdateDecision, then UpdateState. setupView starts an
 * observer coroutine in the view lifecycle scope, and copyToClipboard trims text before copying
 * and confirming with a message.
 */
package com.brarerex.android.client.screen.settings;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import androidx.fragment.app.FragmentActivity;

import app.network.result.ApiResult;

import app.launch.BaseBindingFragment;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlin.collections.CollectionsKt;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.container.ContainerFragment;
import com.brarerex.android.client.views.DualTextView;
import com.brarerex.android.client.views.GradientAccentButton;
import com.brarerex.android.client.views.SettingsButton;
import com.brarerex.android.data.model.response.LatestVersionResponse;
import com.brarerex.android.domain.model.LatestVersion;
import com.brarerex.android.domain.model.UIMessage;
import com.brarerex.android.domain.model.UpdateDecision;
import com.brarerex.android.domain.model.Version;

import app.connect.ProxyViewModel;
import app.connect.VpnConnector;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.databinding.AccountFragmentBinding;

import kotlin.NoWhenBranchMatchedException;

import app.error.ErrorData;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.fragment.app.Fragment;

import androidx.core.graphics.Insets;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Result;

import androidx.navigation.NavController;

import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.ViewModelOwnerSupplier;

import app.ui.settings.CopyDeviceClickListener;
import app.ui.settings.CopyDeviceLongClickListener;
import app.ui.settings.FragmentOwnerLookup;
import app.ui.settings.UpdateIdle;
import app.ui.settings.SettingsFragmentObserver;
import app.ui.settings.BrariRixViewModel;
import app.ui.settings.UpdateAvailable;
import app.ui.settings.UpdateState;
import app.ui.settings.ViewBindingFragment;

import kotlin.text.StringsKt;

import app.util.DeviceUtils;

import app.proxydata.LatestVersionSource;
import app.proxydata.UpdateChecker;

import java.io.Serializable;
import java.util.List;

public final class SettingsFragment extends ViewBindingFragment<AccountFragmentBinding> {
    /**
     * Resolved only when logout is clicked; the ProxyViewModel runs the logout coroutine.
     */
    public final ViewModelLazy authViewModelLazy;
    /**
     * Resolved in setupListeners to write the computed update state into its state flow.
     */
    public final ViewModelLazy settingsViewModelLazy;

    public SettingsFragment() {
        KClass authViewModelClass = Reflection.getOrCreateKotlinClass(ProxyViewModel.class);
        FragmentOwnerLookup fragmentOwnerLookup = new FragmentOwnerLookup(this, 0);
        FragmentOwnerLookup fragmentOwnerLookup2 = new FragmentOwnerLookup(this, 1);
        FragmentOwnerLookup fragmentOwnerLookup3 = new FragmentOwnerLookup(this, 2);
        // The ViewModelLazy parameter position decides each lookup's role: store 0, factory 1, extras 2.
        this.authViewModelLazy = new ViewModelLazy(authViewModelClass, fragmentOwnerLookup, fragmentOwnerLookup2, fragmentOwnerLookup3);
        // This fourth lookup feeds a single shared owner lazy, so the store, factory and extras
        // suppliers of the settings view model all resolve against the same owner.
        FragmentOwnerLookup fragmentOwnerLookup4 = new FragmentOwnerLookup(this, 3);
        DependencyProvider dependencyProvider = new DependencyProvider(14, fragmentOwnerLookup4);
        // NONE mode means the owner is computed once without synchronization and must be read on a
        // single thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, dependencyProvider);
        this.settingsViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BrariRixViewModel.class), new ViewModelOwnerSupplier(ownerLazy, 26), new ScreenDependencyProvider(this, 13, ownerLazy), new ViewModelOwnerSupplier(ownerLazy, 27));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public final void onViewClicked(int viewId) {
        if (viewId == R.id.buttonLogout) {
            ProxyViewModel proxyViewModel = (ProxyViewModel) this.authViewModelLazy.getValue();
            // Launched in the view model's scope rather than the fragment's, so the logout work is
            // not cancelled when this fragment's view goes away.
            BuildersKt.launch(ViewModelKt.getViewModelScope(proxyViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new VpnConnector(0, proxyViewModel, null).invokeSuspend(cont));
        } else if (viewId == R.id.buttonChangePassword) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://vendor.example/dashboard/my-account");
            }
        } else if (viewId == R.id.buttonDeposit) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://vendor.example/pricing");
            }
        } else if (viewId == R.id.buttonHelp) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://vendor.example/pricing?tab=ip");
            }
        } else if (viewId == R.id.buttonHelpSupport) {
            // Navigates with the help-and-support action id through the base class dispatch.
            BaseBindingFragment.dispatchAction(this, R.id.goToHelpAndSupport);
        } else if (viewId == R.id.buttonGive) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://vendor.example/contact-us");
            }
        } else if (viewId == R.id.constUpdate) {
            // The update sheet is opened through the navigation of the enclosing container fragment
            Fragment parent = getParentFragment();
            // The screen must sit two levels below a ContainerFragment; under any other parent
            // chain the update click does nothing.
            Fragment grandParent = parent != null ? parent.getParentFragment() : null;
            ContainerFragment containingContainer = grandParent instanceof ContainerFragment ? (ContainerFragment) grandParent : null;
            if (containingContainer != null) {
                // NavHostFragment.findNavController throws IllegalStateException when it finds no
                // NavController from the container.
                NavController navController = NavHostFragment.findNavController(containingContainer);
                if (navController != null) {
                    Bundle bundle = new Bundle();
                    // The Version type is checked at runtime to pick the Bundle method. Parcelable
                    // uses putParcelable, Serializable uses putSerializable, and any other type
                    // throws. Both store a null version under "version".
                    if (Parcelable.class.isAssignableFrom(Version.class)) {
                        bundle.putParcelable("version", null);
                    } else if (Serializable.class.isAssignableFrom(Version.class)) {
                        bundle.putSerializable("version", null);
                    } else {
                        throw new IllegalArgumentException(Version.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                    }
                    // The sheet opened from settings always gets isForce false.
                    bundle.putBoolean("isForce", false);
                    navController.navigate(R.id.goToForceUpdateBottomSheet, bundle);
                }
            }
        }
    }

    @Override
    public final void setupView() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsFragmentObserver(this, null, 2));
    }

    @Override
    public final List getClickableViews(AccountFragmentBinding viewBinding) {
        AccountFragmentBinding accountFragmentBinding = (AccountFragmentBinding) viewBinding;
        SettingsButton changePasswordButton = accountFragmentBinding.changePasswordButton;
        GradientAccentButton depositButton = accountFragmentBinding.depositButton;
        MaterialButton helpButton = accountFragmentBinding.helpButton;
        SettingsButton helpSupportButton = accountFragmentBinding.helpSupportButton;
        MaterialButton logoutButton = accountFragmentBinding.logoutButton;
        SettingsButton giveButton = accountFragmentBinding.giveButton;
        ConstraintLayout constUpdate = accountFragmentBinding.constUpdate;
        return CollectionsKt.listOf(new View[]{changePasswordButton, depositButton, helpButton, helpSupportButton, logoutButton, giveButton, constUpdate});
    }

    @Override
    public final void applyInsets(Insets insets) {
        View root = ((AccountFragmentBinding) getBinding()).getRoot();
        root.setPadding(0, insets.top, 0, 0);
    }

    @Override
    public final void setupListeners() {
        AccountFragmentBinding accountFragmentBinding = (AccountFragmentBinding) getBinding();
        // Manufacturer and model are joined with one space, so manufacturer "A" and model "B" show
        // as "A B".
        accountFragmentBinding.deviceText.setEndText(Build.MANUFACTURER + " " + Build.MODEL);
        DualTextView deviceKeyText = accountFragmentBinding.deviceKeyText;
        FragmentActivity activity = getActivity();
        // With no activity the device id is null and the key text is set to an empty string.
        String deviceId = activity == null ? null : DeviceUtils.getDeviceId(activity);
        deviceKeyText.setEndText(deviceId == null ? "" : deviceId);
        // The version shown is the fixed string "1.0.1" inserted into the format_version resource.
        accountFragmentBinding.informationText.setText(getString(R.string.format_version, "1.0.1"));
        BrariRixViewModel settingsViewModel = (BrariRixViewModel) this.settingsViewModelLazy.getValue();
        MutableStateFlow state = settingsViewModel.state;
        LatestVersionSource api = settingsViewModel.repository.api;
        // The cached latest-version info decides whether an update is offered
        LatestVersionResponse cachedResponse = (LatestVersionResponse) api.api.storage.getObject(LatestVersionResponse.class,
                "PREF_LATEST_VERSION");
        ApiResult result;
        if (cachedResponse != null) {
            result = new ApiResult.Success(cachedResponse);
        } else {
            // A missing cache entry is treated as a failure carrying a new ErrorData, which later
            // leads to UpdateIdle.
            result = new ApiResult.Failure(new ErrorData(null, 15));
        }
        Object latest;
        // The ApiResult is converted to Kotlin's Result form. A failure's error is wrapped in
        // Result.Failure, and a success is passed through the mapper.
        if (result instanceof ApiResult.Failure) {
            latest = new Result.Failure(((ApiResult.Failure) result).error);
        } else if (result instanceof ApiResult.Success) {
            LatestVersionResponse latestVersionResponse = (LatestVersionResponse) ((ApiResult.Success) result).data;
            latest = api.mapper.map(latestVersionResponse);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Only a non-failure value reaches UpdateChecker.decide, called with the argument 2;
        // anything else keeps its failure.
        if (!(latest instanceof Result.Failure)) {
            latest = UpdateChecker.decide((LatestVersion) latest, 2);
        }
        // Any failure becomes a null decision. For example, with no cached response the chain goes
        // Failure, then null, then UpdateIdle.
        UpdateDecision decision = (UpdateDecision) (latest instanceof Result.Failure ? null : latest);
        UpdateState updateState;
        // Optional and forced decisions both become UpdateAvailable carrying the version, so this
        // screen does not tell them apart; null or any other decision gives UpdateIdle.
        if (decision instanceof UpdateDecision.Optional) {
            updateState = new UpdateAvailable(((UpdateDecision.Optional) decision).getVersion());
        } else if (decision instanceof UpdateDecision.Force) {
            updateState = new UpdateAvailable(((UpdateDecision.Force) decision).getVersion());
        } else {
            updateState = UpdateIdle.INSTANCE;
        }
        // The state flow is set synchronously during listener setup.
        state.setValue(updateState);
        // Each device text view gets both a click and a long-click listener; the index argument
        // tells the shared listener classes which view they serve.
        accountFragmentBinding.deviceText.setOnClickListener(new CopyDeviceClickListener(this, 0));
        accountFragmentBinding.deviceText.setOnLongClickListener(new CopyDeviceLongClickListener(this, 0));
        accountFragmentBinding.deviceKeyText.setOnClickListener(new CopyDeviceClickListener(this, 1));
        accountFragmentBinding.deviceKeyText.setOnLongClickListener(new CopyDeviceLongClickListener(this, 1));
    }

    public final void copyToClipboard(String label, int messageResId, String text) {
        // Surrounding whitespace is removed first, so "  abc " copies "abc". An empty or
        // whitespace-only text copies nothing and shows no message.
        String trim = StringsKt.trim(text).toString();
        if (!StringsKt.isBlank(trim)) {
            DeviceUtils.copyToClipboard(requireContext(), label, trim);
            // The confirmation uses the caller's string resource id and is passed false as the
            // second showMessage argument.
            showMessage(new UIMessage.TextRes(messageResId), false);
        }
    }
}
