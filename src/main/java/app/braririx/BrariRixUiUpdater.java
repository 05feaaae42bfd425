/*
 * Drives the connect screen of BrariRixFragment from coroutine flows through one SuspendLambda
 * class whose caseIndex picks one of five bodies. Case 0 takes a pair of connection data and
 * status and updates the view model's IP info and busy flag. Case 1 takes a triple of data, status
 * and a cloud-mode flag and redraws the status texts, switch, flag image and visibility groups.
 * Cases 2 and 3 fill the IP count and group label, and any other index launches five
 * BrariRixObserver coroutines in a given scope. Each call runs through invoke, then create, then
 * invokeSuspend, and no body suspends.
 */
package app.braririx;

import android.os.Build;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.proxy_hub.BrariRixFragment;
import com.brarerex.android.client.views.DualTextView;
import com.brarerex.android.domain.model.ConnectData;
import com.brarerex.android.domain.model.ConnectDataKt;
import com.brarerex.android.domain.model.ProxyItem;
import com.brarerex.android.domain.model.UserInfo;
import com.brarerex.android.domain.model.UserPlan;
import com.zalbetix.lib.ConnectionStatus;

import app.databinding.ConnectHomeBinding;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class BrariRixUiUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Argument stored by create and cast back at the start of invokeSuspend: a Pair, Triple,
     * UserInfo, String or CoroutineScope, depending on caseIndex.
     */
    public Object value;
    /**
     * Chooses the body. Values 0 to 3 select their own cases, and every other value behaves as 4,
     * since create rebuilds with 4 in its default branch.
     */
    public final int caseIndex;
    /**
     * Fragment whose view model, binding and string resources every body works on; each copy made
     * by create shares it.
     */
    public final BrariRixFragment this$0;

    public BrariRixUiUpdater(BrariRixFragment brariRixFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.this$0 = brariRixFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a new instance for each call that keeps this fragment and case, so the argument
        // of one call is held apart from any other.
        switch (this.caseIndex) {
            case 0:
                BrariRixUiUpdater brariRixUiUpdater = new BrariRixUiUpdater(this.this$0, continuation, 0);
                brariRixUiUpdater.value = obj;
                return brariRixUiUpdater;
            case 1:
                BrariRixUiUpdater brariRixUiUpdater2 = new BrariRixUiUpdater(this.this$0, continuation, 1);
                brariRixUiUpdater2.value = obj;
                return brariRixUiUpdater2;
            case 2:
                BrariRixUiUpdater brariRixUiUpdater3 = new BrariRixUiUpdater(this.this$0, continuation, 2);
                brariRixUiUpdater3.value = obj;
                return brariRixUiUpdater3;
            case 3:
                BrariRixUiUpdater brariRixUiUpdater4 = new BrariRixUiUpdater(this.this$0, continuation, 3);
                brariRixUiUpdater4.value = obj;
                return brariRixUiUpdater4;
            default:
                BrariRixUiUpdater brariRixUiUpdater5 = new BrariRixUiUpdater(this.this$0, continuation, 4);
                brariRixUiUpdater5.value = obj;
                return brariRixUiUpdater5;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casts the first argument to the type its case expects, so a wrong type fails with
        // ClassCastException. It then runs the body at once with Unit and returns Unit whatever
        // invokeSuspend returns.
        switch (this.caseIndex) {
            case 0:
                BrariRixUiUpdater brariRixUiUpdater = (BrariRixUiUpdater) create((Pair) p1, (Continuation) p2);
                Unit unit = Unit.INSTANCE;
                brariRixUiUpdater.invokeSuspend(unit);
                return unit;
            case 1:
                BrariRixUiUpdater brariRixUiUpdater2 = (BrariRixUiUpdater) create((Triple) p1, (Continuation) p2);
                Unit unit2 = Unit.INSTANCE;
                brariRixUiUpdater2.invokeSuspend(unit2);
                return unit2;
            case 2:
                BrariRixUiUpdater brariRixUiUpdater3 = (BrariRixUiUpdater) create((UserInfo) p1, (Continuation) p2);
                Unit unit3 = Unit.INSTANCE;
                brariRixUiUpdater3.invokeSuspend(unit3);
                return unit3;
            case 3:
                BrariRixUiUpdater brariRixUiUpdater4 = (BrariRixUiUpdater) create((String) p1, (Continuation) p2);
                Unit unit4 = Unit.INSTANCE;
                brariRixUiUpdater4.invokeSuspend(unit4);
                return unit4;
            default:
                BrariRixUiUpdater brariRixUiUpdater5 = (BrariRixUiUpdater) create((CoroutineScope) p1, (Continuation) p2);
                Unit unit5 = Unit.INSTANCE;
                brariRixUiUpdater5.invokeSuspend(unit5);
                return unit5;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        BrariRixFragment brariRixFragment = this.this$0;
        switch (this.caseIndex) {
            case 0:
                Pair statusPair = (Pair) this.value;
                // Rethrows if the resumed value is a failed Kotlin Result; invoke passes Unit,
                // which passes this check.
                ResultKt.throwOnFailure(obj);
                ConnectData connectData = (ConnectData) statusPair.getFirst();
                ConnectionStatus connectionStatus = (ConnectionStatus) statusPair.getSecond();
                BrariRixViewModel brariRixViewModel = brariRixFragment.getViewModel();
                // Publishes the connection data to the IP info state after applyCountryNames,
                // before the busy check below, because that check reads this state back rather
                // than the raw pair.
                brariRixViewModel.getIpInfoState().setValue(brariRixViewModel.applyCountryNames(connectData));
                // An active cloud connection ends any pending busy state straight away.
                if (connectData != null && ConnectDataKt.isCloudActive(connectData)) {
                    MutableStateFlow mutableStateFlow = brariRixViewModel.getBusyState();
                    Boolean bool = Boolean.FALSE;
                    mutableStateFlow.getClass();
                    mutableStateFlow.setValue(bool);
                }
                BrariRixViewModel brariRixViewModel2 = brariRixFragment.getViewModel();
                // Fails with NullPointerException here if the pair carried a null status, before
                // any busy state is read.
                connectionStatus.getClass();
                MutableStateFlow mutableStateFlow2 = brariRixViewModel2.getBusyState();
                // While still busy, clears the flag when the just-published data shows cloud
                // active, and otherwise keeps it only while the status is CONNECTING or SWITCHING.
                // For example, busy with status CONNECTED and no cloud data sets it to false,
                // while SWITCHING leaves it true.
                if (((Boolean) mutableStateFlow2.getValue()).booleanValue()) {
                    ConnectData connectData2 = (ConnectData) brariRixViewModel2.getIpInfoState().getValue();
                    if (connectData2 != null && ConnectDataKt.isCloudActive(connectData2)) {
                        mutableStateFlow2.setValue(Boolean.FALSE);
                    } else {
                        switch (connectionStatus) {
                            case CONNECTING:
                            case SWITCHING:
                                break;
                            default:
                                mutableStateFlow2.setValue(Boolean.FALSE);
                                break;
                        }
                    }
                }
                return unit;
            case 1:
                // Takes the data, status and cloud-mode flag from one triple, so every view below
                // is drawn from the same snapshot.
                Triple connectSnapshot = (Triple) this.value;
                ResultKt.throwOnFailure(obj);
                ConnectData connectData3 = (ConnectData) connectSnapshot.getFirst();
                ConnectionStatus connectionStatus2 = (ConnectionStatus) connectSnapshot.getSecond();
                boolean cloudMode = ((Boolean) connectSnapshot.getThird()).booleanValue();
                ConnectHomeBinding connectHomeBinding = (ConnectHomeBinding) brariRixFragment.getBinding();
                DualTextView dualTextView = connectHomeBinding.connectStatusText;
                DualTextView dualTextView2 = connectHomeBinding.proxyStatusText;
                // Every proxy-based field below falls back to "--" or a default when there is no
                // data or no cloud proxy in it.
                ProxyItem cloudProxy = connectData3 != null ? ConnectDataKt.getCloudProxy(connectData3) : null;
                boolean cloudActive = connectData3 != null && ConnectDataKt.isCloudActive(connectData3);
                // The match ignores case, so "Cloud" or "CLOUD" also count; a null connect type
                // never matches.
                boolean cloudConnectType = StringsKt.equals(connectData3 != null ? connectData3.getConnectType() : null, "cloud", true);
                // Cloud is requested either by the connect type or by the cloud mode flag.
                boolean cloudRequested = cloudConnectType || cloudMode;
                // Shows online in green when the proxy is online, offline in the error color when
                // a proxy exists but is not online, and a white "--" when there is no proxy.
                if (cloudProxy != null && cloudProxy.isOnline()) {
                    String string3 = brariRixFragment.getString(R.string.label_online);
                    string3.getClass();
                    dualTextView2.setEndText(string3);
                    dualTextView2.setEndTextColor(dualTextView2.getContext().getColor(R.color.colorGreenConnected));
                } else if (cloudProxy != null) {
                    String string2 = brariRixFragment.getString(R.string.label_offline);
                    string2.getClass();
                    dualTextView2.setEndText(string2);
                    dualTextView2.setEndTextColor(dualTextView2.getContext().getColor(R.color.colorError));
                } else {
                    dualTextView2.setEndText("--");
                    dualTextView2.setEndTextColor(dualTextView2.getContext().getColor(R.color.colorWhite));
                }
                TextView textView = connectHomeBinding.ipText;
                String ip;
                // A null or blank IP is shown as "--". For example, an IP of spaces first becomes
                // null and then "--", while a non-blank IP is shown unchanged.
                if (cloudProxy != null) {
                    ip = cloudProxy.getIp();
                    if (ip != null) {
                        if (StringsKt.isBlank(ip)) {
                            ip = null;
                        }
                        if (ip == null) {
                            ip = "--";
                        }
                    } else {
                        ip = "--";
                    }
                } else {
                    ip = "--";
                }
                textView.setText(ip);
                // The hub IP text repeats the same IP with the same fallback, so both views agree.
                TextView textView2 = connectHomeBinding.hubIpText;
                String ip2;
                if (cloudProxy != null) {
                    ip2 = cloudProxy.getIp();
                    if (ip2 != null) {
                        if (StringsKt.isBlank(ip2)) {
                            ip2 = null;
                        }
                        if (ip2 == null) {
                            ip2 = "--";
                        }
                    } else {
                        ip2 = "--";
                    }
                } else {
                    ip2 = "--";
                }
                textView2.setText(ip2);
                TextView textView3 = connectHomeBinding.pingText;
                String string;
                // Ping reads "--" without a proxy and the offline string when the proxy is not
                // online; otherwise it shows getPing formatted through format_ping.
                if (cloudProxy == null) {
                    string = "--";
                } else if (cloudProxy.isOnline()) {
                    string = brariRixFragment.getString(R.string.format_ping, cloudProxy.getPing());
                    string.getClass();
                } else {
                    string = brariRixFragment.getString(R.string.offline);
                    string.getClass();
                }
                textView3.setText(string);
                DualTextView dualTextView3 = connectHomeBinding.stateText;
                String state;
                // State, ISP and ZIP code below follow the same rule as the IP: null or blank
                // becomes "--".
                if (cloudProxy != null) {
                    state = cloudProxy.getState();
                    if (state != null) {
                        if (StringsKt.isBlank(state)) {
                            state = null;
                        }
                        if (state == null) {
                            state = "--";
                        }
                    } else {
                        state = "--";
                    }
                } else {
                    state = "--";
                }
                dualTextView3.setEndText(state);
                DualTextView dualTextView4 = connectHomeBinding.ispText;
                String isp;
                if (cloudProxy != null) {
                    isp = cloudProxy.getIsp();
                    if (isp != null) {
                        if (StringsKt.isBlank(isp)) {
                            isp = null;
                        }
                        if (isp == null) {
                            isp = "--";
                        }
                    } else {
                        isp = "--";
                    }
                } else {
                    isp = "--";
                }
                dualTextView4.setEndText(isp);
                DualTextView dualTextView5 = connectHomeBinding.zipText;
                String zipCode;
                if (cloudProxy != null) {
                    zipCode = cloudProxy.getZipCode();
                    if (zipCode != null) {
                        if (StringsKt.isBlank(zipCode)) {
                            zipCode = null;
                        }
                        if (zipCode == null) {
                            zipCode = "--";
                        }
                    } else {
                        zipCode = "--";
                    }
                } else {
                    zipCode = "--";
                }
                dualTextView5.setEndText(zipCode);
                TextView textView4 = connectHomeBinding.countryText;
                String countryText = "--";
                // Prefers the country name and falls back to the country code.
                countryLabel: {
                    String countryName;
                    if (cloudProxy != null) {
                        countryName = cloudProxy.getCountryName();
                        if (countryName != null) {
                            if (StringsKt.isBlank(countryName)) {
                                countryName = null;
                            }
                            if (countryName != null) {
                                countryText = countryName;
                                break countryLabel;
                            }
                        }
                    }
                    // Reached only when the name is missing or blank, and then the code is used if
                    // it is non-blank. So a blank name with code "DE" shows "DE", and when both
                    // are blank the text stays "--".
                    if (cloudProxy == null || (countryName = cloudProxy.getCountryCode()) == null
                            || StringsKt.isBlank(countryName)) {
                        countryName = null;
                    }
                    if (countryName != null) {
                        countryText = countryName;
                    }
                }
                textView4.setText(countryText);
                DualTextView dualTextView6 = connectHomeBinding.deviceText;
                // The device label comes from Build, with manufacturer and model joined by one
                // space, not from the connection data.
                StringBuilder sb = new StringBuilder();
                sb.append(Build.MANUFACTURER);
                sb.append(" ");
                sb.append(Build.MODEL);
                dualTextView6.setEndText(sb.toString());
                boolean checked;
                // The switch is on only when cloud is requested and the status is CONNECTING or
                // SWITCHING, or is CONNECTED with cloud active. For example, CONNECTED with
                // cloudMode true but no active cloud leaves it off, and DISCONNECTING always turns
                // it off.
                if (cloudRequested && connectionStatus2 != ConnectionStatus.DISCONNECTING) {
                    if (connectionStatus2 == ConnectionStatus.CONNECTING || connectionStatus2 == ConnectionStatus.SWITCHING) {
                        checked = true;
                    } else if (connectionStatus2 == ConnectionStatus.CONNECTED) {
                        checked = cloudActive;
                    } else {
                        checked = false;
                    }
                } else {
                    checked = false;
                }
                ((ConnectHomeBinding) brariRixFragment.getBinding()).connectSwitch.setChecked(checked);
                // Disabled during CONNECTING, SWITCHING and DISCONNECTING, so the switch can be
                // toggled only outside those states.
                connectHomeBinding.connectSwitch.setEnabled((connectionStatus2 == ConnectionStatus.CONNECTING || connectionStatus2 == ConnectionStatus.SWITCHING || connectionStatus2 == ConnectionStatus.DISCONNECTING) ? false : true);
                // Maps the status ordinal to a number from 1 to 5. An ordinal left at 0 in
                // ConnectionStatusMapping falls to default and throws NoWhenBranchMatchedException
                // in both switches below.
                int[] switchMap = ConnectionStatusMapping.$SwitchMap$com$zalbetix$lib$ConnectionStatus;
                int statusTextId;
                // Picks the status label. For example, DISCONNECTING gives the disconnecting label
                // only when the connect type is cloud, so with cloudMode alone it shows the
                // not-connected label.
                switch (switchMap[connectionStatus2.ordinal()]) {
                    case 1:
                    case 2:
                        if (cloudRequested) {
                            statusTextId = R.string.label_connecting;
                            break;
                        }
                        statusTextId = R.string.label_not_connected_to_proxy_hub;
                        break;
                    case 3:
                        if (cloudConnectType) {
                            statusTextId = R.string.label_disconnecting;
                            break;
                        }
                        statusTextId = R.string.label_not_connected_to_proxy_hub;
                        break;
                    case 4:
                        if (cloudActive) {
                            statusTextId = R.string.label_connected_to_proxy_hub;
                            break;
                        }
                        statusTextId = R.string.label_not_connected_to_proxy_hub;
                        break;
                    case 5:
                        statusTextId = R.string.label_not_connected_to_proxy_hub;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Starts from the red error color and changes it only to white for transitions
                // while cloud is requested, or to green for an active cloud connection. CONNECTED
                // without cloud stays red, and DISCONNECTING with only cloudMode set is white next
                // to the not-connected label.
                int statusColorId = R.color.colorRedError;
                switch (switchMap[connectionStatus2.ordinal()]) {
                    case 1:
                    case 2:
                    case 3:
                        if (cloudRequested) {
                            statusColorId = R.color.colorWhite;
                        }
                        break;
                    case 4:
                        if (cloudActive) {
                            statusColorId = R.color.colorGreenConnected;
                        }
                        break;
                    case 5:
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                String statusText = brariRixFragment.getString(statusTextId);
                statusText.getClass();
                dualTextView.setEndText(statusText);
                dualTextView.setEndTextColor(dualTextView.getContext().getColor(statusColorId));
                ShapeableImageView shapeableImageView = connectHomeBinding.countryImage;
                shapeableImageView.getClass();
                // A null flag becomes an empty string, and the request is enqueued into the image
                // view in either case.
                String flag = cloudProxy != null ? cloudProxy.getFlag() : null;
                String flagUrl = flag != null ? flag : "";
                ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
                ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
                imageRequestBuilder.data(flagUrl);
                imageRequestBuilder.target(shapeableImageView);
                imageLoader.enqueue(imageRequestBuilder.build());
                // Both waves get the proxy ping only when the proxy is online, and 0 otherwise.
                connectHomeBinding.connectWave.setPingNumber((cloudProxy == null || !cloudProxy.isOnline()) ? 0 : cloudProxy.getPing());
                connectHomeBinding.connectWave2.setPingNumber((cloudProxy == null || !cloudProxy.isOnline()) ? 0 : cloudProxy.getPing());
                // The favorite icon follows isFavorite and shows the unfavorite icon when there is
                // no proxy.
                connectHomeBinding.favoriteImage.setImageResource((cloudProxy == null || !cloudProxy.isFavorite()) ? R.drawable.ic_unfavorite : R.drawable.ic_favorite);
                Group group = ((ConnectHomeBinding) brariRixFragment.getBinding()).groupConnected;
                group.getClass();
                // The two groups never show together: with a cloud proxy the connected group is
                // VISIBLE (0) and the other GONE (8), and the reverse without one.
                group.setVisibility((connectData3 != null ? ConnectDataKt.getCloudProxy(connectData3) : null) == null ? 8 : 0);
                Group group2 = ((ConnectHomeBinding) brariRixFragment.getBinding()).groupNotConnected;
                group2.getClass();
                group2.setVisibility((connectData3 != null ? ConnectDataKt.getCloudProxy(connectData3) : null) != null ? 8 : 0);
                return unit;
            case 2:
                UserInfo userInfo = (UserInfo) this.value;
                ResultKt.throwOnFailure(obj);
                TextView textView5 = ((ConnectHomeBinding) brariRixFragment.getBinding()).headerLayout.ipCountText;
                String ipCount = null;
                if (userInfo != null) {
                    UserPlan plan = userInfo.getPlan();
                    if (plan != null) {
                        int numIps = plan.getNumIps();
                        ipCount = Integer.valueOf(numIps).toString();
                    }
                }
                // The count comes from the plan's number of IPs, and a missing user or plan leaves
                // an empty string that becomes "0". So a plan with 5 IPs shows "5", and no plan
                // shows "0".
                String ipCountText = ipCount != null ? ipCount : "";
                if (ipCountText.length() == 0) {
                    ipCountText = "0";
                }
                textView5.setText(ipCountText);
                return unit;
            case 3:
                String groupName = (String) this.value;
                ResultKt.throwOnFailure(obj);
                DualTextView dualTextView7 = ((ConnectHomeBinding) brariRixFragment.getBinding()).groupText;
                // Shows the group name, replacing a null or blank name with "--".
                String groupText = "--";
                if (groupName != null) {
                    if (StringsKt.isBlank(groupName)) {
                        groupName = null;
                    }
                    if (groupName != null) {
                        groupText = groupName;
                    }
                }
                dualTextView7.setEndText(groupText);
                return unit;
            default:
                // Launches observers with indices 0 to 4 in the scope given to create, each as its
                // own child job with default start; this body returns without waiting for them.
                CoroutineScope coroutineScope = (CoroutineScope) this.value;
                ResultKt.throwOnFailure(obj);
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrariRixObserver(brariRixFragment, null, 0));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrariRixObserver(brariRixFragment, null, 1));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrariRixObserver(brariRixFragment, null, 2));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrariRixObserver(brariRixFragment, null, 3));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrariRixObserver(brariRixFragment, null, 4));
                return unit;
        }
    }
}
