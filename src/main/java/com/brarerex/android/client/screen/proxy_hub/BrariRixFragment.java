package com.brarerex.android.client.screen.proxy_hub;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.t0_2;

import activity.HostActivity;

import binding.LayoutBinding;

import callbacks.FragmentResultCallback;

import classes.ClassLookup;
import classes.ClassToken;

import collections.ListHelpers;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.ConnectData;
import com.brarerex.android.domain.model.ConnectDataKt;
import com.brarerex.android.domain.model.ConnectInfo;
import com.brarerex.android.domain.model.ProxyItem;

import app.connect.ProxyViewModel;
import app.connect.ViewClickListener;

import coroutines.CoroutineBuildersKt;

import app.databinding.ConnectHomeBinding;

import dialog.ConfirmUnfavoriteDialog;

import flow.ValueFlow;

import graphics.InsetValues;

import lang.Lazies;
import lang.LazyMode;
import lang.LazyValue;

import app.concurrent.SwitchLambda;

import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.ViewModelOwnerSupplier;

import app.braririx.HiltFragmentBase;
import app.braririx.BrariRixObserver;
import braririx.BrariRixViewModel;
import app.braririx.BrariRixViewModelProvider;

import app.ui.settings.CopyDeviceLongClickListener;

import tasks.ViewModelTask;

import app.util.DeviceUtils;

import java.util.List;

/**
 * Home screen with two view models: the proxy hub one, resolved through a shared owner lazy, and
 * the favorite one, which handles connect info and favorites.
 */
public final class BrariRixFragment extends HiltFragmentBase<ConnectHomeBinding, BrariRixViewModel> {
    public final ViewModelLazy favoriteViewModelLazy;
    public final ViewModelLazy brariRixViewModelLazy;

    public BrariRixFragment() {
        ClassToken brariRixViewModelClass = ClassLookup.of(BrariRixViewModel.class);
        BrariRixViewModelProvider brariRixViewModelProvider = new BrariRixViewModelProvider(this, 3);
        DependencyProvider dependencyProvider = new DependencyProvider(13, brariRixViewModelProvider);
        // One owner lazy is shared by all three ViewModelLazy arguments below, so they all resolve
        // the same owner, and only once.
        LazyValue ownerLazy = Lazies.create(LazyMode.NONE, dependencyProvider);
        this.brariRixViewModelLazy = new ViewModelLazy(brariRixViewModelClass, new ViewModelOwnerSupplier(ownerLazy, 24), new ScreenDependencyProvider(this, 12, ownerLazy), new ViewModelOwnerSupplier(ownerLazy, 25));
        // Neither view model exists yet; each is created on the first getValue call.
        this.favoriteViewModelLazy = new ViewModelLazy(ClassLookup.of(ProxyViewModel.class), new BrariRixViewModelProvider(this, 0), new BrariRixViewModelProvider(this, 2), new BrariRixViewModelProvider(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-applies the current connect info every time the screen resumes; a null value means
        // nothing has arrived yet, so nothing is applied.
        ProxyViewModel favoriteViewModel = getFavoriteViewModel();
        ConnectInfo connectInfo = (ConnectInfo) ((ValueFlow) favoriteViewModel.connectInfoWrapper.flow).getValue();
        if (connectInfo != null) {
            favoriteViewModel.vpnController.applyConnectInfo(connectInfo);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_proxy_hub;
    }

    @Override
    public final void onViewClicked(int n) {
        if (n == R.id.buttonHelp) {
            HostActivity activity = getActivity();
            // A detached fragment has no activity; the tap is then ignored.
            if (activity == null) {
                return;
            }
            DeviceUtils.openUrl(activity, "https://vendor.example");
        } else if (n == R.id.imageFavorite) {
            ProxyViewModel favoriteViewModel;
            // The favorite toggle needs both the ip info and a cloud proxy in it; if either is
            // missing the tap does nothing.
            ConnectData connectData = (ConnectData) ((ValueFlow) getBrariRixViewModel().ipInfoFlow.flow).getValue();
            if (connectData == null) {
                return;
            }
            ProxyItem cloudProxy = ConnectDataKt.getCloudProxy(connectData);
            if (cloudProxy == null) {
                return;
            }
            // Removing a favorite is confirmed through a dialog first
            if (!getFavoriteViewModel().isConfirmFavoriteEnabled() && cloudProxy.isFavorite()) {
                favoriteViewModel = getFavoriteViewModel();
                // Kept on the view model, which outlives the dialog, so the proxy is still known
                // when the dialog's answer comes back.
                favoriteViewModel.pendingProxy = cloudProxy;
                new ConfirmUnfavoriteDialog().show(getChildFragmentManager(), "ConfirmUnfavoriteDialog");
                return;
            }
            // Reached when the proxy is not a favorite, or when isConfirmFavoriteEnabled() is
            // true; the state flips without asking.
            favoriteViewModel = getFavoriteViewModel();
            favoriteViewModel.toggleFavorite(cloudProxy);
        }
    }

    @Override
    public final void observeEvents() {
        CoroutineBuildersKt.launch(t0_2.d(this), null, new BrariRixObserver(this, null, 5), 3);
    }

    @Override
    public final List getClickableViews(LayoutBinding viewBinding) {
        ConnectHomeBinding connectHomeBinding = (ConnectHomeBinding) viewBinding;
        MaterialButton helpButton = connectHomeBinding.headerLayout.helpButton;
        ImageView favoriteImage = connectHomeBinding.favoriteImage;
        // The help button and the favorite image are the two views onViewClicked handles.
        return ListHelpers.listOf(new View[]{helpButton, favoriteImage});
    }

    @Override
    public final void applyWindowInsets(InsetValues insets) {
        View root = ((ConnectHomeBinding) getBinding()).root;
        // Only the top inset is applied, as padding; the other sides stay at zero.
        root.setPadding(0, insets.top, 0, 0);
    }

    @Override
    public final void initViews() {
        BrariRixViewModel brariRixViewModel = getBrariRixViewModel();
        // The client id is set before refresh so the refresh already sees it.
        brariRixViewModel.clientId = DeviceUtils.getDeviceId(requireContext());
        brariRixViewModel.refresh(false, new ViewModelTask(brariRixViewModel, null, 3));
        ((ConnectHomeBinding) getBinding()).connectSwitch.setOnCheckedChangeListener(new SwitchLambda(11, this));
        ((ConnectHomeBinding) getBinding()).levelText.setOnClickListener(new ViewClickListener(2, this));
        ((ConnectHomeBinding) getBinding()).levelText.setOnLongClickListener(new CopyDeviceLongClickListener(this, 2));
        // Tied to the view lifecycle, so the listener goes away with the view and is registered
        // again on the next initViews.
        getChildFragmentManager().setFragmentResultListener("REQUEST_KEY_UNFAVORITE", getViewLifecycleOwner(), new FragmentResultCallback(17, this));
    }

    public final ProxyViewModel getFavoriteViewModel() {
        return (ProxyViewModel) this.favoriteViewModelLazy.getValue();
    }

    @Override
    public final BrariRixViewModel getBrariRixViewModel() {
        return (BrariRixViewModel) this.brariRixViewModelLazy.getValue();
    }
}
