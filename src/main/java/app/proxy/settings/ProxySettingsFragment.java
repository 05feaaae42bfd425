package app.proxy.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.t0_2;

import app.concurrent.SwitchLambda;
import app.connect.ProxyViewModel;
import app.databinding.AutoSettingsBinding;
import app.result.FragmentResultLambda;
import app.vpn.AlwaysOnVpnState;

import bb.i0;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.proxy.ProxyFragment;
import com.brarerex.android.client.views.CustomSwitch;
import com.brarerex.android.client.views.IconButtonView;
import com.brarerex.android.domain.model.CountryItem;
import com.brarerex.android.domain.model.LastConnectedGeolocationKt;
import com.brarerex.android.domain.model.UIMessage;

import java.util.List;

import m2.s_2;
import m2.u_2;
import t5.m_2;
import u6.t1_2;
import va.k_2;
import y2.h_2;
import y9.j_2;

/**
 * Settings form for the proxy screen. Edits go through ProxySettingsViewModel, and the always-on
 * VPN state is read from ProxyViewModel.
 */
public final class ProxySettingsFragment extends BaseBindingFragment<AutoSettingsBinding, ProxySettingsViewModel> {
    public final a1_2 settingsViewModel$delegate;
    public final a1_2 proxyViewModel$delegate;

    public ProxySettingsFragment() {
        na.f_2 settingsViewModelClass = na.t_2.a(ProxySettingsViewModel.class);
        ViewModelStoreSupplier viewModelStoreSupplier = new ViewModelStoreSupplier(this,0);
        ViewModelStoreSupplier factorySupplier = new ViewModelStoreSupplier(this,1);
        ViewModelStoreSupplier extrasSupplier = new ViewModelStoreSupplier(this,2);
        // The suppliers reach a1_2 in the order 0, 2, 1, not in numeric order. The proxy delegate
        // below keeps the same pattern with 3, 5, 4.
        this.settingsViewModel$delegate = new a1_2(settingsViewModelClass,viewModelStoreSupplier,extrasSupplier, factorySupplier);
        na.f_2 proxyViewModelClass = na.t_2.a(ProxyViewModel.class);
        this.proxyViewModel$delegate = new a1_2(proxyViewModelClass, new ViewModelStoreSupplier(this,3), new ViewModelStoreSupplier(this,5),  new ViewModelStoreSupplier(this,4));
    }

    /**
     * Null shows the select-country placeholder, and the last-connected option shows the
     * recent-location label. A flag for which k_2.H0 holds keeps the default icon; any other flag
     * is loaded into the start icon.
     */
    public final void showSelectedCountry(CountryItem countryItem) {
        if (countryItem == null) {
            IconButtonView iconButtonView = getBinding().selectButton;
            String string = p(R.string.select_country);
            iconButtonView.setText(string);
            getBinding().selectButton.setStartIcon(R.drawable.ic_country_default);
        } else if (LastConnectedGeolocationKt.isLastConnectedGeolocationOption(countryItem)) {
            IconButtonView iconButtonView2 = getBinding().selectButton;
            String string2 = p(R.string.label_recent_location);
            iconButtonView2.setText(string2);
            getBinding().selectButton.setStartIcon(R.drawable.ic_last_location);
        } else if (k_2.H0(countryItem.getFlag())) {
            getBinding().selectButton.setText(countryItem.getCountryName());
            getBinding().selectButton.setStartIcon(R.drawable.ic_country_default);
        } else {
            getBinding().selectButton.setText(countryItem.getCountryName());
            IconButtonView iconButtonView3 = getBinding().selectButton;
            String flag = countryItem.getFlag();
            // Load the flag image into the button's start icon
            ShapeableImageView shapeableImageView = iconButtonView3.binding.startIcon;
            s_2 imageLoader = u_2.a(shapeableImageView.getContext());
            m_2 requestBuilder = new m_2(shapeableImageView.getContext());
            requestBuilder.c = flag;
            h_2.b(requestBuilder, shapeableImageView);
            imageLoader.b(requestBuilder.b());
        }
    }

    @Override
    public final ProxySettingsViewModel getViewModel() {
        return (ProxySettingsViewModel) this.settingsViewModel$delegate.getValue();
    }

    @Override
    public final List collectFocusables(t0.f_2 viewBinding) {
        AutoSettingsBinding autoSettingsBinding = (AutoSettingsBinding) viewBinding;
        return j_2.j(autoSettingsBinding.selectButton);
    }

    @Override
    public final void I() {
        super.I();
        AlwaysOnVpnState alwaysOnVpnState = ((ProxyViewModel) this.proxyViewModel$delegate.getValue()).connectionManager.alwaysOnSource.readState();
        boolean lockdown = alwaysOnVpnState.lockdown;
        CustomSwitch alwaysOnVpnSwitch = getBinding().alwaysOnVpnSwitch;
        boolean enabled = alwaysOnVpnState.enabled;
        alwaysOnVpnSwitch.setChecked(enabled);
        // An unknown state wins over both flags; otherwise each of the four enabled and lockdown
        // pairs has its own message.
        int messageRes = !alwaysOnVpnState.known ? R.string.message_always_on_vpn_unknown
                : enabled && lockdown ? R.string.message_always_on_vpn_enabled_lockdown
                : enabled ? R.string.message_always_on_vpn_enabled
                : lockdown ? R.string.message_always_on_vpn_disabled_lockdown
                : R.string.message_always_on_vpn_disabled;
        getBinding().alwaysOnMessage.setText(messageRes);
    }

    /**
     * Messages are forwarded only when J is a ProxyFragment; in any other case they are dropped
     * without notice.
     */
    @Override
    public final void showMessage(UIMessage message, boolean clear) {
        g1.x_2 fragment = this.J;
        ProxyFragment proxyFragment = fragment instanceof ProxyFragment ? (ProxyFragment) fragment:null;
        if (proxyFragment != null) {
            proxyFragment.showMessage(message, clear);
        }
    }

    @Override
    public final void bindListeners() {
        // Every bind starts from the placeholder label and icon.
        showSelectedCountry(null);
        getBinding().autoRefreshSwitch.setOnCheckedChangeListener(new SwitchLambda(7, this));
        TextView textView = getBinding().delayEdit;
        textView.addTextChangedListener(new ProxyLimitWatcher(this,0));
        TextView textView2 = getBinding().maxRefreshEdit;
        textView2.addTextChangedListener(new ProxyLimitWatcher(this,1));
        getBinding().saveButton.setOnClickListener(new ButtonClickListener(this,0));
        getBinding().alwaysOnContainer.setOnClickListener(new ButtonClickListener(this,1));
        getBinding().alwaysOnVpnSwitch.setOnClickListener(new ButtonClickListener(this,2));
        getBinding().splitTunnelContainer.setOnClickListener(new ButtonClickListener(this,3));
        // The clamping watchers are added after the pushing ones. On an over-limit edit the raw
        // number reaches the view model first, and the clamped rewrite then replaces it.
        TextView textView3 = getBinding().delayEdit;
        textView3.addTextChangedListener(new ProxyLimitWatcher(this,2));
        TextView textView4 = getBinding().maxRefreshEdit;
        textView4.addTextChangedListener(new ProxyLimitWatcher(this,3));
        ya.u_2.m(t0_2.d(r()), null, new ViewModelLaunchCoroutine(this, null, 2), 3);
        k().a0("confirm_save_settings", r(), new FragmentResultLambda(12,this));
        ProxySettingsViewModel viewModel = getViewModel();
        // Settings are loaded only while none are present yet
        if (((SettingUiState) viewModel.uiStateFlow.getValue()).setting != null) {
            return;
        }
        ya.u_2.m(t0_2.f(viewModel), null, new SettingsLoadCoroutine(viewModel, null), 3);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_proxy_settings;
    }

    @Override
    public final boolean hasToolbar() {
        return false;
    }

    @Override
    public final void onViewClicked(int id) {
        if (id == R.id.buttonSelect) {
            SettingsProxyState settingsProxyState = ((SettingUiState) ((i0) getViewModel().uiState.p).getValue()).setting;
            CountryItem countryItem;
            String countryCode;
            if (settingsProxyState != null && (countryItem = settingsProxyState.selectedCountry) != null) {
                countryCode = countryItem.getCountryCode();
            } else {
                countryCode = null;
            }
            // Any exception while navigating is swallowed, so the click then has no effect.
            try {
                o1.x_2 navController = t1_2.w(this);
                Bundle bundle = new Bundle();
                // A null code is still stored under the key, and
                // SelectCountryDialogArgs.fromBundle reads it back as null.
                bundle.putString("countryCode", countryCode);
                navController.b(R.id.openSelectCountryDialog, bundle);
            } catch (Exception unused) {
            }
        }
    }
}
