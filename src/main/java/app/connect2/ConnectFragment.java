/*
 * Drives the connect screen. A tap on the connect button or the favorite icon is routed by the
 * current ConnectState in ConnectViewModel.statusFlow, together with switchFlagFlow and stored
 * confirm flags, to a direct connectTo, a disconnect, or a confirmation dialog. Two view models
 * are resolved lazily: the screen's own, and a ProxyViewModel from the host activity's store that
 * holds connectInfo, the favorite toggle and the item awaiting unfavorite confirmation. onResume
 * forwards the latest connect info and, on MainActivity, decides on notification-permission
 * prompts through sessionExpired and two stored flags. Messages are passed up to a parent
 * ProxyFragment.
 */
package app.connect2;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import app.callback.FragmentResultLambda;
import app.concurrent.SwitchLambda;
import app.connect.PromptMode;
import app.connect.ProxyViewModel;
import app.databinding.HomeBinding;
import app.util.DeviceUtils;
import app.proxy.ui.FavoriteConfirmDialog;
import app.preferences.Preferences;
import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.ViewModelOwnerSupplier;
import app.vpn.AlwaysOnDisconnectEvent;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.activity.MainActivity;
import com.brarerex.android.client.screen.proxy.ProxyFragment;
import com.brarerex.android.domain.model.ConnectData;
import com.brarerex.android.domain.model.ConnectDataKt;
import com.brarerex.android.domain.model.ConnectInfo;
import com.brarerex.android.domain.model.ProxyItem;
import com.brarerex.android.domain.model.UIMessage;

import java.util.List;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

public final class ConnectFragment extends HiltBaseVmFragment<HomeBinding, ConnectViewModel> {
    public final ViewModelLazy connectViewModel;
    public final ViewModelLazy mainViewModel;
    public final int layoutId;
    public final RotateAnimation spinAnimation;

    public ConnectFragment() {
        // StateProvider index 3 falls to its default branch and returns this fragment, so the lazy
        // below yields the fragment itself as owner.
        StateProvider ownerProvider = new StateProvider(this, 3);
        DependencyProvider dependencyProvider = new DependencyProvider(8, ownerProvider);
        // NONE mode computes the value without locking; it is made once and then reused by all
        // three suppliers below.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, dependencyProvider);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ConnectViewModel.class);
        ViewModelOwnerSupplier ownerSupplier = new ViewModelOwnerSupplier(lazy, 14);
        ViewModelOwnerSupplier factorySupplier = new ViewModelOwnerSupplier(lazy, 15);
        ScreenDependencyProvider contextSupplier = new ScreenDependencyProvider(this, 7, lazy);
        // ViewModelLazy takes its store, factory and extras producers in that order, so
        // ownerSupplier, contextSupplier and factorySupplier fill those slots by position,
        // whatever their names say.
        this.connectViewModel = new ViewModelLazy(viewModelClass, ownerSupplier, contextSupplier, factorySupplier);

        // Shared with the hosting activity
        KClass proxyClass = Reflection.getOrCreateKotlinClass(ProxyViewModel.class);
        StateProvider storeProvider = new StateProvider(this, 0);
        StateProvider factoryProvider = new StateProvider(this, 1);
        StateProvider extrasProvider = new StateProvider(this, 2);
        // By position, storeProvider (index 0) gives the activity's ViewModelStore, extrasProvider
        // (index 2) the activity's default factory and factoryProvider (index 1) the activity's
        // creation extras, so fragments on the same activity get the same ProxyViewModel instance.
        this.mainViewModel = new ViewModelLazy(proxyClass, storeProvider, extrasProvider, factoryProvider);

        this.layoutId = R.layout.fragment_connected;

        // One full turn about the view's centre (0.5 of its own size on both axes) per second,
        // repeated forever; the linear interpolator keeps the speed constant so the loops join
        // without easing.
        RotateAnimation animation = new RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        animation.setDuration(1000L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        this.spinAnimation = animation;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hands the last connect info to vpnController on each resume; a null value skips the
        // call.
        ConnectInfo value = (ConnectInfo) getMainViewModel().connectInfo.getValue();
        if (value != null) {
            getMainViewModel().vpnController.onConnectInfoUpdate(value);
        }
        FragmentActivity host = getActivity();
        // Any host that is not a MainActivity skips the whole permission block.
        MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;

        if (activity != null) {
            // Ask for the notification permission on Android 13+ if it has not been granted
            if (Build.VERSION.SDK_INT >= 33
                    && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                // The FORCE prompt shows while "notification_permission_requested" is false, and
                // this check ignores sessionExpired, so it repeats on each resume for as long as
                // that stored flag stays false.
                if (!activity.getAppPreferences().getBoolean("notification_permission_requested", false)) {
                    activity.showPermissionPrompt(PromptMode.FORCE);
                    activity.sessionExpired = true;
                    return;
                }
                // The soft reminder needs sessionExpired to still be false, and the remind flag is
                // cleared before the prompt so it fires once. When the permission is missing, was
                // already requested and no reminder is pending, sessionExpired is left unchanged.
                if (!activity.sessionExpired
                        && activity.getAppPreferences().getBoolean("notification_permission_remind_on_next_launch", false)) {
                    activity.getAppPreferences().edit()
                            .putBoolean("notification_permission_remind_on_next_launch", false)
                            .apply();
                    activity.showPermissionPrompt(PromptMode.SOFT);
                    activity.sessionExpired = true;
                    return;
                }
            } else {
                activity.sessionExpired = true;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public final boolean shouldApplyInsets() {
        return false;
    }

    @Override
    public final void onViewClicked(int viewId) {
        if (viewId == R.id.imageFavorite) {
            // Nothing happens when there is no ConnectData or it has no direct proxy.
            ConnectData value = (ConnectData) getViewModel().countryCodeFlow.getValue();
            if (value != null) {
                ProxyItem directProxy = ConnectDataKt.getDirectProxy(value);
                if (directProxy != null) {
                    // Unfavoriting shows ConfirmUnfavoriteDialog only when
                    // isConfirmFavoriteSkipped() is false. pendingProxy holds the item while the
                    // dialog is open. Favoriting always toggles directly.
                    if (!getMainViewModel().isConfirmFavoriteSkipped() && directProxy.isFavorite()) {
                        getMainViewModel().pendingProxy = directProxy;
                        // The dialog is added to the child fragment manager, the same manager on
                        // which setupListeners registers the REQUEST_KEY_UNFAVORITE listener.
                        new FavoriteConfirmDialog().show(getChildFragmentManager(), "ConfirmUnfavoriteDialog");
                        return;
                    }
                    getMainViewModel().toggleFavorite(directProxy);
                    return;
                }
            }
        } else if (viewId == R.id.buttonConnect) {
            // The status is compared against the five singletons by identity; a null status fails
            // every check and reaches the throw at the end.
            ConnectState value2 = (ConnectState) getViewModel().statusFlow.getValue();
            // IDLE connects at once when isSwitchConfirmSkipped() is true; otherwise it asks
            // through SwitchIpDialog.
            if (Intrinsics.areEqual(value2, ConnectState.PROXY_SELECTED)) {
                if (getViewModel().isSwitchConfirmSkipped()) {
                    getViewModel().connectTo(null);
                    return;
                }
                new SwitchIpDialog().show(getChildFragmentManager(), null);
                return;
            }
            // A tap while CONNECTING goes to onConnectClick, which starts a disconnect unless its
            // 400 ms guard or always-on mode stops it.
            if (Intrinsics.areEqual(value2, ConnectState.CONNECTING)) {
                onConnectClick();
                return;
            }
            // A DISCONNECTING status skips the whole block, so the tap does nothing.
            if (!Intrinsics.areEqual(value2, ConnectState.DISCONNECTING)) {
                if (Intrinsics.areEqual(value2, ConnectState.CONNECTED)) {
                    // Unboxing throws NullPointerException if switchFlagFlow holds null. With the
                    // flag set, the hub preference decides; otherwise the general switch-IP skip
                    // flag does.
                    if ((Boolean) getViewModel().switchFlagFlow.getValue()) {
                        Preferences prefs = getViewModel().serverPrefs.preferences;
                        Boolean confirmed;
                        confirmed = prefs.storage.getBoolean("PREF_CONFIRM_SWITCH_IP_PROXY_HUB");
                        // Only an explicit TRUE skips
                        // SwitchIpBrariRixDialog.
                        if (Intrinsics.areEqual(confirmed, Boolean.TRUE)) {
                            getViewModel().connectTo(null);
                            return;
                        }
                        new SwitchIpBrariRixDialog().show(getChildFragmentManager(), null);
                        return;
                    }
                    if (getViewModel().isSwitchConfirmSkipped()) {
                        getViewModel().connectTo(null);
                        return;
                    }
                    new SwitchIpDialog().show(getChildFragmentManager(), null);
                    return;
                }
                if (Intrinsics.areEqual(value2, ConnectState.DISCONNECTED)) {
                    // With switchFlagFlow true, a reconnect from DISCONNECTED either runs
                    // handleAction("quick_connect") at once or hands that same action to
                    // ReconnectDirectDialog under "arg_action".
                    if ((Boolean) getViewModel().switchFlagFlow.getValue()) {
                        if (getViewModel().isReconnectDirectConfirmSkipped()) {
                            handleAction("quick_connect");
                            return;
                        }
                        ReconnectDirectDialog dialog = new ReconnectDirectDialog();
                        Bundle args = new Bundle();
                        args.putString("arg_action", "quick_connect");
                        dialog.setArguments(args);
                        dialog.show(getChildFragmentManager(), null);
                        return;
                    }
                    Preferences prefs = getViewModel().connectPrefs.preferences;
                    Boolean confirmed;
                    // A null or FALSE PREF_CONFIRM_CONNECT shows QuickConnectDialog; only TRUE
                    // connects directly.
                    confirmed = prefs.storage.getBoolean("PREF_CONFIRM_CONNECT");
                    if (Intrinsics.areEqual(confirmed, Boolean.TRUE)) {
                        getViewModel().connectTo(null);
                        return;
                    }
                    new QuickConnectDialog().show(getChildFragmentManager(), null);
                    return;
                }
                // Reached for a null status or any ConnectState instance other than the five
                // constants.
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public final void setupView() {
        // The view lifecycle scope cancels VpnStartCoroutine when this fragment's view is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnStartCoroutine(3, this));
    }

    @Override
    public final List getClickableViews(HomeBinding binding) {
        // These are the two ids onViewClicked handles; any other id passes through it with no
        // effect.
        return ArraysKt.asList(new View[]{binding.buttonConnect, binding.imageFavorite});
    }

    @Override
    public final void showMessage(UIMessage message, boolean isError) {
        // getClass() here only forces a NullPointerException for a null message before anything
        // else runs.
        message.getClass();
        Fragment parent = getParentFragment();
        // If the parent is not a ProxyFragment, the message is dropped.
        ProxyFragment fragment = parent instanceof ProxyFragment ? (ProxyFragment) parent : null;
        if (fragment != null) {
            fragment.showMessage(message, isError);
        }
    }

    @Override
    public final void setupListeners() {
        ConnectViewModel viewModel = getViewModel();
        String deviceId = DeviceUtils.getDeviceId(requireContext());
        // proxyName is assigned before CountryListLoader is launched, so the loader starts with it
        // already set.
        viewModel.proxyName = deviceId;
        viewModel.launch(false, new CountryListLoader(viewModel, 0));
        getBinding().switchConnect.setOnCheckedChangeListener(new SwitchLambda(4, this));
        // Results posted under "REQUEST_KEY_UNFAVORITE" by child fragments go to
        // FragmentResultLambda; binding to the view lifecycle owner removes the listener when the
        // view is destroyed.
        getChildFragmentManager().setFragmentResultListener("REQUEST_KEY_UNFAVORITE", getViewLifecycleOwner(), new FragmentResultLambda(7, this));
    }

    public final void onConnectClick() {
        ConnectViewModel viewModel = getViewModel();
        // Ignore repeated taps within 400 ms
        if (Intrinsics.areEqual(viewModel.statusFlow.getValue(), ConnectState.CONNECTING)
                && SystemClock.elapsedRealtime() - viewModel.lastConnectTime < 400L) {
            // Example: with lastConnectTime 10,000 and now 10,250, the gap of 250 is below 400, so
            // no disconnect happens and the switch is put back to checked. At 10,500 the gap of
            // 500 lets the disconnect go ahead.
            setSwitchChecked(true);
            return;
        }
        // While the always-on source is enabled, no disconnect is started here; the switch is kept
        // on and AlwaysOnDisconnectEvent is emitted through connectionLogger instead.
        if (getViewModel().connectionLogger.alwaysOnSource.readState().enabled) {
            setSwitchChecked(true);
            getViewModel().connectionLogger.emitEvent(AlwaysOnDisconnectEvent.INSTANCE);
            return;
        }
        ConnectViewModel viewModel1 = getViewModel();
        String id = DeviceUtils.getDeviceId(requireContext());
        List list = CollectionsKt.listOf(id);
        // The flags and the DISCONNECTING status are set before startDisconnect, so a tap that
        // arrives meanwhile takes the DISCONNECTING branch in onViewClicked and is ignored. The
        // list holds only this device's id.
        viewModel1.disconnectRequested = true;
        viewModel1.connectRequested = false;
        MutableStateFlow statusFlow = viewModel1.statusFlow;
        ConnectState connected = ConnectState.DISCONNECTING;
        statusFlow.getClass();
        statusFlow.setValue(connected);
        viewModel1.connectionLogger.startDisconnect(list);
    }

    public final void connectDirectProxy() {
        ConnectViewModel viewModel = getViewModel();
        ConnectData value = (ConnectData) viewModel.countryCodeFlow.getValue();
        String proxyId = null;
        if (value != null) {
            String directProxyId = value.getDirectProxyId();
            // A missing, empty or whitespace-only id falls back to connectTo(null); for example "
            // " becomes null, while a non-blank id is passed through.
            if (directProxyId != null && !StringsKt.isBlank(directProxyId)) {
                proxyId = directProxyId;
            }
        }
        viewModel.connectTo(proxyId);
    }

    public final ProxyViewModel getMainViewModel() {
        // Builds the shared ProxyViewModel on first call. The fragment must be attached, because
        // StateProvider calls requireActivity, which throws IllegalStateException otherwise.
        return (ProxyViewModel) this.mainViewModel.getValue();
    }

    @Override
    public final ConnectViewModel getViewModel() {
        // The first call builds ConnectViewModel through the suppliers set up in the constructor;
        // later calls return the same instance.
        return (ConnectViewModel) this.connectViewModel.getValue();
    }

    public final void handleAction(String action) {
        // Each hash constant is confirmed by equals on the string, so a different string with the
        // same hash takes no branch; any unknown action does nothing.
        int hashCode = action.hashCode();
        if (hashCode != 337184920) {
            if (hashCode != 1651375634) {
                if (hashCode == 1915778368 && action.equals("reconnect_current_proxy")) {
                    connectDirectProxy();
                    return;
                }
            } else if (action.equals("switch_ip")) {
                // "switch_ip" and "quick_connect" both connect with a null id, while
                // "reconnect_current_proxy" goes through connectDirectProxy to reuse the direct
                // proxy id when one is set.
                getViewModel().connectTo(null);
                return;
            }
        } else if (action.equals("quick_connect")) {
            getViewModel().connectTo(null);
            return;
        }
    }

    public final void setSwitchChecked(boolean z) {
        // CompoundButton.setChecked notifies the OnCheckedChangeListener installed in
        // setupListeners only when the checked state actually changes.
        getBinding().switchConnect.setChecked(z);
    }

    public final void loadCountryIcon() {
        ShapeableImageView imageCountry = getBinding().imageCountry;
        imageCountry.getClass();
        // The bundled default drawable is always loaded; the current ConnectData plays no part
        // here.
        Integer iconRes = R.drawable.ic_country_default;

        // Coil's shared loader runs the request asynchronously and writes the result into
        // imageCountry, which is set as the target.
        ImageLoader loader = Coil.imageLoader(imageCountry.getContext());
        ImageRequest.Builder request = new ImageRequest.Builder(imageCountry.getContext());
        request.data(iconRes);
        request.target(imageCountry);
        loader.enqueue(request.build());
    }
}
