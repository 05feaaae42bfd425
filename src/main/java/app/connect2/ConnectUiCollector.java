/*
 * Runs the home screen's coroutine bodies, one per variant. Variant 2 launches three
 * VpnStartCoroutine jobs in a given CoroutineScope. Variant 0 turns a (ConnectData,
 * ConnectionStatus, Boolean) Triple into a ConnectState and writes it to the view model's
 * statusFlow. Variant 1 takes a (ConnectData, ConnectState, Boolean) Triple and sets the
 * HomeBinding views for that state. Each call passes through create, which copies the fragment and
 * variant into a new instance and stores the input in L$0, and invokeSuspend then reads it.
 * Variant 0 also writes countryCodeState, switchFlag, connectRequested and disconnectRequested on
 * ConnectViewModel, and reads them back on its next run.
 */
package app.connect2;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import app.databinding.HomeBinding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.ConnectWave;
import com.brarerex.android.client.views.DotVoiceLoadingView;
import com.brarerex.android.client.views.DualTextView;
import com.brarerex.android.client.views.GradientTextView;
import com.brarerex.android.domain.model.ConnectData;
import com.brarerex.android.domain.model.ConnectDataKt;
import com.brarerex.android.domain.model.ProxyItem;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import com.zalbetix.lib.ConnectionStatus;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectUiCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Input of one run: the Triple for variants 0 and 1, or the CoroutineScope for variant 2. It
     * is set only by create.
     */
    public Object L$0;
    /**
     * Selects the body that create, invoke and invokeSuspend run; 0 and 1 are matched explicitly,
     * and any other value behaves as 2.
     */
    public final int variant;
    /**
     * Fragment whose view model, binding, spin animation and helpers every body uses; create
     * passes it on to each copy.
     */
    public final ConnectFragment this$0;

    public ConnectUiCollector(ConnectFragment connectFragment, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.this$0 = connectFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                {
                    ConnectUiCollector connectUiCollector = new ConnectUiCollector(this.this$0, continuation, 0);
                    connectUiCollector.L$0 = obj;
                    return connectUiCollector;
                }
            case 1:
                {
                    ConnectUiCollector connectUiCollector = new ConnectUiCollector(this.this$0, continuation, 1);
                    connectUiCollector.L$0 = obj;
                    return connectUiCollector;
                }
            default:
                {
                    ConnectUiCollector connectUiCollector = new ConnectUiCollector(this.this$0, continuation, 2);
                    connectUiCollector.L$0 = obj;
                    return connectUiCollector;
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    ConnectUiCollector connectUiCollector = (ConnectUiCollector) create((Triple) obj, (Continuation) obj2);
                    Unit unit = Unit.INSTANCE;
                    connectUiCollector.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    ConnectUiCollector connectUiCollector = (ConnectUiCollector) create((Triple) obj, (Continuation) obj2);
                    Unit unit = Unit.INSTANCE;
                    connectUiCollector.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    // Variant 2 receives the coroutine scope itself as its input rather than a
                    // Triple.
                    ConnectUiCollector connectUiCollector = (ConnectUiCollector) create((CoroutineScope) obj, (Continuation) obj2);
                    Unit unit = Unit.INSTANCE;
                    connectUiCollector.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        ConnectFragment fragment = this.this$0;
        switch (variant) {
            case 0:
                {
                    // Derives the UI state from the connection status and the pending user requests.
                    Triple triple = (Triple) this.L$0;
                    // Rethrows only if result is a failed Result; invoke always passes Unit here.
                    ResultKt.throwOnFailure(result);
                    ConnectData connectData = (ConnectData) triple.getFirst();
                    ConnectionStatus status = (ConnectionStatus) triple.getSecond();
                    Boolean hubMode = (Boolean) triple.getThird();
                    ConnectViewModel viewModel = fragment.getViewModel();
                    // Stores what applyCountryFlags returns for connectData. The checks below read
                    // it back from countryCodeState instead of using connectData directly.
                    viewModel.countryCodeState.setValue(viewModel.applyCountryFlags(connectData));
                    // A pending disconnect is dropped when there is no ConnectData, no direct
                    // proxy, or no active direct connection. This test uses the raw connectData,
                    // not the value just stored.
                    if ((connectData != null ? ConnectDataKt.getDirectProxy(connectData) : null) == null
                            || !ConnectDataKt.isDirectActive(connectData)) {
                        viewModel.disconnectRequested = false;
                    }
                    MutableStateFlow hubModeFlow = fragment.getViewModel().switchFlag;
                    hubModeFlow.setValue(hubMode);
                    ConnectViewModel stateModel = fragment.getViewModel();
                    // CONNECTED is the default, and only two paths leave the resolved block
                    // without reassigning it: a CONNECTED status with an active direct proxy, and
                    // a CONNECTED status with a pending disconnect and a direct proxy. Both of
                    // those paths also clear both request flags.
                    ConnectState uiState = ConnectState.CONNECTED;
                    ConnectData current = (ConnectData) stateModel.countryCodeState.getValue();
                    boolean hasDirectProxy = (current != null ? ConnectDataKt.getDirectProxy(current) : null) != null;
                    boolean directActive = current != null && ConnectDataKt.isDirectActive(current);
                    boolean cloudActive = current != null && ConnectDataKt.isCloudActive(current);
                    MutableStateFlow uiStateFlow = stateModel.statusFlow;
                    // Falling off the end of notConnected reaches the PROXY_SELECTED assignment.
                    // break notConnected jumps to the DISCONNECTED assignment, and break resolved
                    // publishes whatever uiState already holds.
                    resolved: {
                        notConnected: {
                            // Covers the case of no active cloud connection or a pending
                            // disconnect. The else branch handles an active cloud connection with
                            // no pending disconnect.
                            if (!cloudActive || stateModel.disconnectRequested) {
                                // A pending disconnect counts here only when a direct proxy
                                // exists; without one the flag is ignored and the connect logic
                                // below decides.
                                if (!stateModel.disconnectRequested || !hasDirectProxy) {
                                    // With an active direct proxy the status maps directly. For
                                    // example, DISCONNECTED clears connectRequested and breaks
                                    // only out of the switch, so it falls through to
                                    // PROXY_SELECTED.
                                    if (hasDirectProxy && directActive) {
                                        // A null status makes this enum switch throw
                                        // NullPointerException.
                                        switch (status) {
                                            case DISCONNECTING:
                                                uiState = ConnectState.DISCONNECTING;
                                                break resolved;
                                            case CONNECTED:
                                                stateModel.connectRequested = false;
                                                stateModel.disconnectRequested = false;
                                                break resolved;
                                            case DISCONNECTED:
                                                stateModel.connectRequested = false;
                                                break;
                                            case CONNECTING:
                                            case SWITCHING:
                                                uiState = ConnectState.CONNECTING;
                                                break resolved;
                                            default:
                                                throw new NoWhenBranchMatchedException();
                                        }
                                    } else if (!stateModel.connectRequested) {
                                        if (!hasDirectProxy) {
                                            break notConnected;
                                        }
                                        stateModel.connectRequested = false;
                                    } else {
                                        // A connect is pending but the direct proxy is missing or
                                        // inactive. CONNECTED, CONNECTING and SWITCHING all show
                                        // CONNECTING here, because only the active-direct branch
                                        // publishes CONNECTED.
                                        switch (status) {
                                            case DISCONNECTING:
                                                uiState = ConnectState.DISCONNECTING;
                                                break resolved;
                                            case CONNECTED:
                                            case CONNECTING:
                                            case SWITCHING:
                                                uiState = ConnectState.CONNECTING;
                                                break resolved;
                                            // DISCONNECTED ends the pending connect. The result
                                            // then depends on the direct proxy: for example, with
                                            // none the state becomes DISCONNECTED, and with one it
                                            // becomes PROXY_SELECTED.
                                            case DISCONNECTED:
                                                stateModel.connectRequested = false;
                                                if (hasDirectProxy) {
                                                    break;
                                                }
                                                break notConnected;
                                            default:
                                                throw new NoWhenBranchMatchedException();
                                        }
                                    }
                                } else {
                                    // Pending disconnect with a direct proxy. Any status other
                                    // than CONNECTED or DISCONNECTED, such as SWITCHING, shows
                                    // DISCONNECTING.
                                    switch (status) {
                                        case CONNECTED:
                                            // Clearing disconnectRequested here means the next run
                                            // no longer takes this pending-disconnect branch.
                                            stateModel.disconnectRequested = false;
                                            stateModel.connectRequested = false;
                                            break resolved;
                                        case DISCONNECTED:
                                            stateModel.connectRequested = false;
                                            // disconnectRequested stays set on this path, and the
                                            // run falls through to PROXY_SELECTED.
                                            break;
                                        default:
                                            uiState = ConnectState.DISCONNECTING;
                                            break resolved;
                                    }
                                }
                            } else {
                                // Active cloud connection with no pending disconnect. A pending
                                // connect shows CONNECTING only while the status is neither
                                // CONNECTED nor DISCONNECTED. For example, SWITCHING gives
                                // CONNECTING, while CONNECTED clears the request and yields
                                // PROXY_SELECTED with a direct proxy or DISCONNECTED without one.
                                if (stateModel.connectRequested && status != ConnectionStatus.CONNECTED
                                        && status != ConnectionStatus.DISCONNECTED) {
                                    uiState = ConnectState.CONNECTING;
                                    break resolved;
                                }
                                stateModel.connectRequested = false;
                                if (!hasDirectProxy) {
                                    break notConnected;
                                }
                            }
                            uiState = ConnectState.PROXY_SELECTED;
                            break resolved;
                        }
                        uiState = ConnectState.DISCONNECTED;
                    }
                    // One state is published per emission, after all the request-flag updates
                    // above.
                    uiStateFlow.setValue(uiState);
                    return unit;
                }
            case 1:
                {
                    // Renders the home screen for the current UI state.
                    Triple triple = (Triple) this.L$0;
                    ResultKt.throwOnFailure(result);
                    ConnectData connectData = (ConnectData) triple.getFirst();
                    ConnectState state = (ConnectState) triple.getSecond();
                    // booleanValue throws NullPointerException if the third element is null.
                    boolean hubModeActive = ((Boolean) triple.getThird()).booleanValue();
                    // The detail labels below all read from this direct proxy, so each shows a
                    // placeholder when there is no proxy.
                    ProxyItem directProxy = connectData != null ? ConnectDataKt.getDirectProxy(connectData) : null;
                    boolean hasDirectProxy = directProxy != null;
                    HomeBinding binding = (HomeBinding) fragment.getBinding();
                    ConnectWave connectWave = binding.connectWave;
                    TextView textIp = binding.textIp;
                    String ip;
                    // A label falls back to "--" when the proxy, or the field read from it, is
                    // null or empty; for example, a proxy whose getIp returns "" shows "--".
                    if (directProxy == null || (ip = directProxy.getIp()) == null || ip.length() == 0) {
                        ip = "--";
                    }
                    textIp.setText(ip);
                    DualTextView textState = binding.textState;
                    String proxyState;
                    if (directProxy == null || (proxyState = directProxy.getState()) == null || proxyState.length() == 0) {
                        proxyState = "--";
                    }
                    textState.setEndText(proxyState);
                    DualTextView textISP = binding.textISP;
                    String isp;
                    if (directProxy == null || (isp = directProxy.getIsp()) == null || isp.length() == 0) {
                        isp = "--";
                    }
                    textISP.setEndText(isp);
                    DualTextView textZip = binding.textZip;
                    String zipCode;
                    if (directProxy == null || (zipCode = directProxy.getZipCode()) == null || zipCode.length() == 0) {
                        zipCode = "--";
                    }
                    textZip.setEndText(zipCode);
                    // The ping value and wave appear only for an online proxy. 0 and 8 are
                    // View.VISIBLE and View.GONE, and every visibility call below uses them the
                    // same way.
                    boolean online = directProxy != null && directProxy.isOnline();
                    connectWave.setPingNumber(online ? directProxy.getPing() : 0);
                    connectWave.setVisibility(online ? 0 : 8);
                    binding.imageFavorite.setImageResource(directProxy != null && directProxy.isFavorite()
                            ? R.drawable.ic_favorite : R.drawable.ic_unfavorite);
                    // The flag image is requested through Coil only when a proxy exists; an empty
                    // flag string is passed on as "--" as the request data.
                    if (directProxy != null) {
                        ShapeableImageView shapeableImageView = binding.imageCountry;
                        String flag = directProxy.getFlag();
                        String flagUrl = flag.length() == 0 ? "--" : flag;
                        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
                        ImageRequest.Builder request = new ImageRequest.Builder(shapeableImageView.getContext());
                        request.data(flagUrl);
                        request.target(shapeableImageView);
                        // enqueue loads asynchronously, so the image can arrive after this method
                        // has returned.
                        imageLoader.enqueue(request.build());
                    }
                    Animation animation = fragment.spinAnimation;
                    HomeBinding homeBinding = (HomeBinding) fragment.getBinding();
                    TextView textCountry = homeBinding.textCountry;
                    View layoutStatus = homeBinding.layoutStatus;
                    View textConnectState = homeBinding.textConnectState;
                    View imageConnected = homeBinding.imageConnected;
                    View imageCountry = homeBinding.imageCountry;
                    View textConnecting = homeBinding.textConnecting;
                    View imageNotProtected = homeBinding.imageNotProtected;
                    View textNotProtected = homeBinding.textNotProtected;
                    View imageLoading = homeBinding.imageLoading;
                    DualTextView textProxyStatus = homeBinding.textProxyStatus;
                    DotVoiceLoadingView earthLoading = homeBinding.earthLoading;
                    GradientTextView textConnected = homeBinding.textConnected;
                    View switchConnect = homeBinding.switchConnect;
                    MaterialButton buttonConnect = homeBinding.buttonConnect;
                    View imageBrariRixActive = homeBinding.imageBrariRixActive;
                    // The hub-mode badge and connect label are reset before the state branches.
                    // PROXY_SELECTED and DISCONNECTED show the badge again when hub mode is on,
                    // and PROXY_SELECTED replaces the label.
                    imageBrariRixActive.setVisibility(8);
                    homeBinding.textConnectLabel.setText(fragment.getString(R.string.label_connect));
                    View layoutBrariRix = homeBinding.layoutBrariRix;
                    // Shown only with hub mode on and state DISCONNECTED or PROXY_SELECTED; for
                    // example, hub mode on while CONNECTING hides it.
                    layoutBrariRix.setVisibility(hubModeActive
                            && (Intrinsics.areEqual(state, ConnectState.DISCONNECTED)
                                    || Intrinsics.areEqual(state, ConnectState.PROXY_SELECTED)) ? 0 : 8);
                    // CONNECTED checks and enables the switch, stops both loaders, shows the
                    // protected message with a gradient, reports online in green and turns the
                    // button into a switch-IP action.
                    if (Intrinsics.areEqual(state, ConnectState.CONNECTED)) {
                        buttonConnect.setEnabled(true);
                        switchConnect.setEnabled(true);
                        fragment.setSwitchChecked(true);
                        switchConnect.setVisibility(0);
                        textNotProtected.setVisibility(8);
                        imageNotProtected.setVisibility(8);
                        imageLoading.setVisibility(8);
                        // Cancelling the spin, then cancelling the earth loader's animator,
                        // resetting its phase to 0 and invalidating it, redraws the loader from
                        // its start rather than mid-cycle.
                        animation.cancel();
                        textConnecting.setVisibility(8);
                        textConnected.setVisibility(0);
                        textConnected.setText(fragment.getString(R.string.message_protected));
                        textConnected.setGradientEnabled(true);
                        // Without a direct proxy the country image stays hidden, yet
                        // loadCountryIcon still runs.
                        imageCountry.setVisibility(hasDirectProxy ? 0 : 8);
                        if (!hasDirectProxy) {
                            fragment.loadCountryIcon();
                        }
                        earthLoading.setVisibility(8);
                        earthLoading.animator.cancel();
                        earthLoading.phase = 0.0F;
                        earthLoading.invalidate();
                        imageConnected.setVisibility(0);
                        textConnectState.setVisibility(0);
                        layoutStatus.setBackgroundResource(R.drawable.bg_status_connected);
                        textProxyStatus.setEndText(fragment.getString(R.string.label_online));
                        textProxyStatus.setEndTextColor(textProxyStatus.getContext().getColor(R.color.colorGreenConnected));
                        buttonConnect.setBackgroundTintList(ColorStateList.valueOf(buttonConnect.getContext().getColor(R.color.colorAccent)));
                        buttonConnect.setText(R.string.label_switch_ip);
                        buttonConnect.setIconResource(R.drawable.ic_switch);
                        // Country text falls back from name to code to "--"; for example, an empty
                        // name with code "DE" shows "DE".
                        String countryName = directProxy != null ? directProxy.getCountryName() : null;
                        if (countryName == null || countryName.length() == 0) {
                            String countryCode = directProxy != null ? directProxy.getCountryCode() : null;
                            countryName = countryCode != null && countryCode.length() != 0 ? countryCode : "--";
                        }
                        textCountry.setText(countryName);
                    } else if (Intrinsics.areEqual(state, ConnectState.PROXY_SELECTED)) {
                        // PROXY_SELECTED unchecks the switch but keeps it visible and enabled, and
                        // changes the connect label to the reconnect text.
                        HomeBinding stateBinding = (HomeBinding) fragment.getBinding();
                        DualTextView proxyStatus = stateBinding.textProxyStatus;
                        DotVoiceLoadingView loading = stateBinding.earthLoading;
                        GradientTextView connectedText = stateBinding.textConnected;
                        stateBinding.textConnectLabel.setText(fragment.getString(R.string.label_reconnect));
                        MaterialButton button = stateBinding.buttonConnect;
                        button.setEnabled(true);
                        fragment.setSwitchChecked(false);
                        View switchView = stateBinding.switchConnect;
                        switchView.setVisibility(0);
                        switchView.setEnabled(true);
                        // The not-protected warning and the hub-mode message never show together:
                        // hub mode on shows the message in a plain colour with the badge, and hub
                        // mode off shows the warning.
                        stateBinding.textNotProtected.setVisibility(!hubModeActive ? 0 : 8);
                        stateBinding.imageNotProtected.setVisibility(!hubModeActive ? 0 : 8);
                        stateBinding.imageLoading.setVisibility(8);
                        animation.cancel();
                        stateBinding.textConnecting.setVisibility(8);
                        connectedText.setVisibility(hubModeActive ? 0 : 8);
                        if (hubModeActive) {
                            connectedText.setText(fragment.getString(R.string.message_proxy_hub_mode_active));
                            connectedText.setGradientEnabled(false);
                            stateBinding.imageBrariRixActive.setVisibility(0);
                            connectedText.setPlainTextColor(connectedText.getContext().getColor(R.color.colorBrariRixModeActive));
                        }
                        stateBinding.layoutStatus.setBackgroundResource(R.drawable.bg_white30_corners_60dp);
                        stateBinding.imageCountry.setVisibility(0);
                        // The earth loader's animator is reset only when a direct proxy exists;
                        // otherwise loadCountryIcon runs. The loader is hidden in both cases.
                        if (hasDirectProxy) {
                            loading.animator.cancel();
                            loading.phase = 0.0F;
                            loading.invalidate();
                        } else {
                            fragment.loadCountryIcon();
                        }
                        loading.setVisibility(8);
                        stateBinding.imageConnected.setVisibility(8);
                        stateBinding.textConnectState.setVisibility(8);
                        boolean proxyOnline = directProxy != null && directProxy.isOnline();
                        // Online in green or offline in red follows isOnline, and having no proxy
                        // counts as offline.
                        proxyStatus.setEndText(fragment.getString(proxyOnline ? R.string.label_online : R.string.label_offline));
                        int statusColor = proxyOnline ? R.color.colorGreenConnected : R.color.colorRed;
                        proxyStatus.setEndTextColor(proxyStatus.getContext().getColor(statusColor));
                        button.setBackgroundTintList(ColorStateList.valueOf(button.getContext().getColor(R.color.colorAccent)));
                        button.setText(R.string.label_switch_ip);
                        button.setIconResource(R.drawable.ic_switch);
                        String countryName = directProxy != null ? directProxy.getCountryName() : null;
                        if (countryName == null || countryName.length() == 0) {
                            String countryCode = directProxy != null ? directProxy.getCountryCode() : null;
                            countryName = countryCode != null && countryCode.length() != 0 ? countryCode : "--";
                        }
                        stateBinding.textCountry.setText(countryName);
                    } else if (Intrinsics.areEqual(state, ConnectState.CONNECTING)) {
                        // CONNECTING disables the button but keeps the switch checked and enabled,
                        // shows the spinner and earth loader, and turns the button into a grey
                        // cancel label.
                        buttonConnect.setEnabled(false);
                        fragment.setSwitchChecked(true);
                        switchConnect.setVisibility(0);
                        switchConnect.setEnabled(true);
                        textNotProtected.setVisibility(8);
                        imageNotProtected.setVisibility(8);
                        imageLoading.setVisibility(0);
                        imageLoading.startAnimation(animation);
                        textConnecting.setVisibility(0);
                        textConnected.setVisibility(8);
                        imageConnected.setVisibility(8);
                        imageCountry.setVisibility(8);
                        earthLoading.setVisibility(0);
                        layoutStatus.setBackgroundResource(R.drawable.bg_white30_corners_60dp);
                        ValueAnimator animator = earthLoading.animator;
                        // Started only when not already started, so repeated CONNECTING emissions
                        // do not restart the loader from the beginning.
                        if (!animator.isStarted()) {
                            animator.start();
                        }
                        textConnectState.setVisibility(8);
                        textProxyStatus.setEndText("--");
                        textProxyStatus.setEndTextColor(textProxyStatus.getContext().getColor(R.color.colorWhite));
                        buttonConnect.setBackgroundTintList(ColorStateList.valueOf(buttonConnect.getContext().getColor(R.color.colorStartGray)));
                        buttonConnect.setText(R.string.label_cancel);
                        buttonConnect.setIcon(null);
                        String countryName = directProxy != null ? directProxy.getCountryName() : null;
                        if (countryName == null || countryName.length() == 0) {
                            countryName = directProxy != null ? directProxy.getCountryCode() : null;
                            // With neither a country name nor a code, the quick-connect message is
                            // shown instead of "--".
                            if (countryName == null || countryName.length() == 0) {
                                countryName = fragment.requireContext().getString(R.string.message_quick_connect);
                            }
                        }
                        textCountry.setText(countryName);
                    } else if (Intrinsics.areEqual(state, ConnectState.DISCONNECTING)) {
                        // DISCONNECTING disables and hides the switch, disables the button, and
                        // runs the same spinner and earth loader as CONNECTING under a
                        // disconnecting label.
                        HomeBinding stateBinding = (HomeBinding) fragment.getBinding();
                        DualTextView proxyStatus = stateBinding.textProxyStatus;
                        DotVoiceLoadingView loading = stateBinding.earthLoading;
                        MaterialButton button = stateBinding.buttonConnect;
                        button.setEnabled(false);
                        fragment.setSwitchChecked(false);
                        View switchView = stateBinding.switchConnect;
                        switchView.setVisibility(8);
                        switchView.setEnabled(false);
                        stateBinding.textNotProtected.setVisibility(8);
                        stateBinding.imageNotProtected.setVisibility(8);
                        View loadingImage = stateBinding.imageLoading;
                        loadingImage.setVisibility(0);
                        loadingImage.startAnimation(animation);
                        stateBinding.textConnecting.setVisibility(0);
                        stateBinding.textConnected.setVisibility(8);
                        stateBinding.imageConnected.setVisibility(8);
                        // The country image remains visible only when a direct proxy exists.
                        stateBinding.imageCountry.setVisibility(hasDirectProxy ? 0 : 8);
                        loading.setVisibility(0);
                        ValueAnimator animator = loading.animator;
                        // As in CONNECTING, a running animator is left alone rather than
                        // restarted.
                        if (!animator.isStarted()) {
                            animator.start();
                        }
                        stateBinding.textConnectState.setVisibility(8);
                        proxyStatus.setEndText("--");
                        stateBinding.layoutStatus.setBackgroundResource(R.drawable.bg_white30_corners_60dp);
                        proxyStatus.setEndTextColor(proxyStatus.getContext().getColor(R.color.colorWhite));
                        button.setBackgroundTintList(ColorStateList.valueOf(button.getContext().getColor(R.color.colorStartGray)));
                        button.setText(R.string.label_disconnecting);
                        button.setIcon(null);
                        String countryName = directProxy != null ? directProxy.getCountryName() : null;
                        if (countryName == null || countryName.length() == 0) {
                            countryName = directProxy != null ? directProxy.getCountryCode() : null;
                            if (countryName == null || countryName.length() == 0) {
                                // With neither a country name nor a code, the disconnecting label
                                // also fills the country text.
                                countryName = fragment.requireContext().getString(R.string.label_disconnecting);
                            }
                        }
                        stateBinding.textCountry.setText(countryName);
                    } else if (Intrinsics.areEqual(state, ConnectState.DISCONNECTED)) {
                        // DISCONNECTED hides the switch, always calls loadCountryIcon, resets the
                        // earth loader, shows not connected in red, offers quick connect in green,
                        // and always sets the country text to "--".
                        HomeBinding stateBinding = (HomeBinding) fragment.getBinding();
                        DualTextView proxyStatus = stateBinding.textProxyStatus;
                        DotVoiceLoadingView loading = stateBinding.earthLoading;
                        GradientTextView connectedText = stateBinding.textConnected;
                        MaterialButton button = stateBinding.buttonConnect;
                        button.setEnabled(true);
                        fragment.setSwitchChecked(false);
                        View switchView = stateBinding.switchConnect;
                        switchView.setVisibility(8);
                        switchView.setEnabled(false);
                        // Same hub-mode rule as PROXY_SELECTED: the warning and the hub-mode
                        // message with its badge are exclusive.
                        stateBinding.textNotProtected.setVisibility(!hubModeActive ? 0 : 8);
                        stateBinding.imageNotProtected.setVisibility(!hubModeActive ? 0 : 8);
                        stateBinding.imageLoading.setVisibility(8);
                        animation.cancel();
                        stateBinding.textConnecting.setVisibility(8);
                        connectedText.setVisibility(hubModeActive ? 0 : 8);
                        if (hubModeActive) {
                            connectedText.setText(fragment.getString(R.string.message_proxy_hub_mode_active));
                            connectedText.setGradientEnabled(false);
                            stateBinding.imageBrariRixActive.setVisibility(0);
                            connectedText.setPlainTextColor(connectedText.getContext().getColor(R.color.colorBrariRixModeActive));
                        }
                        stateBinding.imageCountry.setVisibility(0);
                        fragment.loadCountryIcon();
                        loading.setVisibility(8);
                        loading.animator.cancel();
                        loading.phase = 0.0F;
                        loading.invalidate();
                        stateBinding.imageConnected.setVisibility(8);
                        stateBinding.textConnectState.setVisibility(0);
                        stateBinding.layoutStatus.setBackgroundResource(R.drawable.bg_white30_corners_60dp);
                        proxyStatus.setEndText(fragment.getString(R.string.label_not_connected));
                        proxyStatus.setEndTextColor(proxyStatus.getContext().getColor(R.color.colorRed));
                        button.setBackgroundTintList(ColorStateList.valueOf(button.getContext().getColor(R.color.colorGreen)));
                        button.setText(R.string.label_quick_connect);
                        button.setIconResource(R.drawable.ic_quick_connect);
                        stateBinding.textCountry.setText("--");
                    } else {
                        // Reached for any state equal to none of the five handled values,
                        // including null, because Intrinsics.areEqual is false when comparing null
                        // with a non-null constant.
                        throw new NoWhenBranchMatchedException();
                    }
                    return unit;
                }
            default:
                {
                    // Starts the collectors of the screen.
                    CoroutineScope scope = (CoroutineScope) this.L$0;
                    // Rethrows only if result is a failed Result; invoke always passes Unit.
                    ResultKt.throwOnFailure(result);
                    // The three jobs start in the given scope with the default context and start
                    // mode. Each gets the same fragment and its own index 0, 1 or 2, and launch
                    // returns without waiting for them.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnStartCoroutine(0, fragment));
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnStartCoroutine(1, fragment));
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnStartCoroutine(2, fragment));
                    return unit;
                }
        }
    }
}
