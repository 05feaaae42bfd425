/*
 * Runs the proxy hub screen: it opens help, toggles the favorite state of the current cloud proxy,
 * and passes connection info on to the VPN controller. It uses two lazily resolved view models.
 * The screen-scoped BrariRixViewModel supplies the IP/connect state. ProxyViewModel holds
 * connection info, favorites and the proxy waiting for the unfavorite confirmation. setupView
 * starts a coroutine observer and setupListeners wires the switch, device text and fragment-result
 * listener, while clicks on the two views from getClickableViews arrive in onViewClicked by view
 * id. Unfavoriting stores the proxy on ProxyViewModel, shows a child dialog and listens for the
 * result under "REQUEST_KEY_UNFAVORITE".
 */
package com.brarerex.android.client.screen.proxy_hub;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.core.graphics.Insets;
import androidx.fragment.app.FragmentActivity;

import app.callback.FragmentResultLambda;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlin.collections.CollectionsKt;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.ConnectData;
import com.brarerex.android.domain.model.ConnectDataKt;
import com.brarerex.android.domain.model.ConnectInfo;
import com.brarerex.android.domain.model.ProxyItem;

import app.connect.ProxyViewModel;
import app.connect.ViewClickListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.databinding.ConnectHomeBinding;

import app.proxy.ui.FavoriteConfirmDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.concurrent.SwitchLambda;

import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.ViewModelOwnerSupplier;

import app.braririx.HiltFragmentBase;
import app.braririx.BrariRixObserver;
import app.braririx.BrariRixViewModel;
import app.braririx.BrariRixViewModelProvider;

import app.ui.settings.CopyDeviceLongClickListener;

import tasks.ViewModelTask;

import app.util.DeviceUtils;

import java.util.List;

public final class BrariRixFragment extends HiltFragmentBase<ConnectHomeBinding, BrariRixViewModel> {
    /**
     * Resolved on first getValue through getFavoriteViewModel; provides connection info, the VPN
     * controller and favorite toggling.
     */
    public final ViewModelLazy favoriteViewModelLazy;
    /**
     * Resolved on first getValue through getViewModel; supplies the IP info state read when the
     * favorite image is clicked.
     */
    public final ViewModelLazy brariRixViewModelLazy;

    public BrariRixFragment() {
        // Both ViewModelLazy instances only record their suppliers here, so no ViewModelStore is
        // touched before the fragment is attached.
        KClass brariRixViewModelClass = Reflection.getOrCreateKotlinClass(BrariRixViewModel.class);
        BrariRixViewModelProvider brariRixViewModelProvider = new BrariRixViewModelProvider(this, 3);
        DependencyProvider dependencyProvider = new DependencyProvider(13, brariRixViewModelProvider);
        // LazyThreadSafetyMode.NONE resolves the owner once without locking, so it must be read on
        // one thread only. The three suppliers below share this owner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, dependencyProvider);
        this.brariRixViewModelLazy = new ViewModelLazy(brariRixViewModelClass, new ViewModelOwnerSupplier(ownerLazy, 24), new ScreenDependencyProvider(this, 12, ownerLazy), new ViewModelOwnerSupplier(ownerLazy, 25));
        this.favoriteViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProxyViewModel.class), new BrariRixViewModelProvider(this, 0), new BrariRixViewModelProvider(this, 2), new BrariRixViewModelProvider(this, 1));
    }

    @Override
    public final void onResume() {
        // Runs on every resume, re-sending the current connect info to the VPN controller. It does
        // nothing while no info has been stored yet.
        super.onResume();
        ProxyViewModel favoriteViewModel = getFavoriteViewModel();
        ConnectInfo connectInfo = (ConnectInfo) favoriteViewModel.connectInfo.getValue();
        if (connectInfo != null) {
            favoriteViewModel.vpnController.onConnectInfoUpdate(connectInfo);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_proxy_hub;
    }

    @Override
    public final void onViewClicked(int n) {
        // Only the help button and the favorite image are handled; any other id falls through and
        // is ignored.
        if (n == R.id.buttonHelp) {
            FragmentActivity activity = getActivity();
            // A detached fragment has no activity, so the help link is silently skipped.
            if (activity == null) {
                return;
            }
            DeviceUtils.openUrl(activity, "https://vendor.example");
        } else if (n == R.id.imageFavorite) {
            ProxyViewModel favoriteViewModel;
            // Without loaded IP data or a cloud proxy there is nothing to toggle, so the click
            // returns early.
            ConnectData connectData = (ConnectData) getViewModel().getIpInfoState().getValue();
            if (connectData == null) {
                return;
            }
            ProxyItem cloudProxy = ConnectDataKt.getCloudProxy(connectData);
            if (cloudProxy == null) {
                return;
            }
            // Removing a favorite is confirmed through a dialog first
            if (!getFavoriteViewModel().isConfirmFavoriteSkipped() && cloudProxy.isFavorite()) {
                favoriteViewModel = getFavoriteViewModel();
                // The proxy must be stored before the dialog is shown, because the dialog's answer
                // comes back through the fragment-result listener, not through this method.
                favoriteViewModel.pendingProxy = cloudProxy;
                new FavoriteConfirmDialog().show(getChildFragmentManager(), "ConfirmUnfavoriteDialog");
                return;
            }
            // Reached when the proxy is not a favorite, or when isConfirmFavoriteSkipped() is
            // true; the state flips without asking.
            favoriteViewModel = getFavoriteViewModel();
            favoriteViewModel.toggleFavorite(cloudProxy);
        }
    }

    @Override
    public final void setupView() {
        // The observer runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and restarted with the next view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrariRixObserver(this, null, 5));
    }

    @Override
    public final List getClickableViews(ConnectHomeBinding viewBinding) {
        ConnectHomeBinding connectHomeBinding = (ConnectHomeBinding) viewBinding;
        MaterialButton helpButton = connectHomeBinding.headerLayout.helpButton;
        ImageView favoriteImage = connectHomeBinding.favoriteImage;
        // The order of this list gives the order in which the two views are handed back to the
        // base class.
        return CollectionsKt.listOf(new View[]{helpButton, favoriteImage});
    }

    @Override
    public final void applyInsets(Insets insets) {
        View root = ((ConnectHomeBinding) getBinding()).getRoot();
        // Only the top inset becomes padding, so the content clears the status bar while the side
        // and bottom edges stay at zero.
        root.setPadding(0, insets.top, 0, 0);
    }

    @Override
    public final void setupListeners() {
        BrariRixViewModel brariRixViewModel = getViewModel();
        // The device id is stored as client id before the view-model task is launched.
        brariRixViewModel.setClientId(DeviceUtils.getDeviceId(requireContext()));
        brariRixViewModel.launch(false, new ViewModelTask(brariRixViewModel, null, 3));
        ((ConnectHomeBinding) getBinding()).connectSwitch.setOnCheckedChangeListener(new SwitchLambda(11, this));
        ((ConnectHomeBinding) getBinding()).deviceText.setOnClickListener(new ViewClickListener(2, this));
        ((ConnectHomeBinding) getBinding()).deviceText.setOnLongClickListener(new CopyDeviceLongClickListener(this, 2));
        // Tied to the view lifecycle owner, so the listener is removed with the view. It receives
        // results posted on the child fragment manager, which is where the unfavorite dialog is
        // shown.
        getChildFragmentManager().setFragmentResultListener("REQUEST_KEY_UNFAVORITE", getViewLifecycleOwner(), new FragmentResultLambda(17, this));
    }

    public final ProxyViewModel getFavoriteViewModel() {
        // The first call creates or looks up the ProxyViewModel; later calls return the same
        // instance.
        return (ProxyViewModel) this.favoriteViewModelLazy.getValue();
    }

    @Override
    public final BrariRixViewModel getViewModel() {
        return (BrariRixViewModel) this.brariRixViewModelLazy.getValue();
    }
}
