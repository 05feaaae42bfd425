/*
 * A dialog for proxy settings that registers listeners on its switches, fields and buttons. It
 * takes its state from a ProxySettingsViewModel kept in the activity's view model store. Field
 * edits reach the view model through ProxyLimitWatcher and updateState. onResume copies the system
 * always-on VPN state into its switch and message, and the country button opens the select country
 * dialog with the current code. setupListeners also starts the settings load, but only when the
 * view model holds no setting yet.
 */
package app.proxy.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwnerKt;

import app.concurrent.SwitchLambda;
import app.connect.ProxyViewModel;
import app.databinding.AutoSettingsBinding;
import androidx.lifecycle.ViewModelKt;
import app.vpn.AlwaysOnVpnState;

import app.callback.FragmentResultLambda;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.proxy.ProxyFragment;
import com.brarerex.android.client.views.CustomSwitch;
import com.brarerex.android.client.views.IconButtonView;
import com.brarerex.android.domain.model.CountryItem;
import com.brarerex.android.domain.model.LastConnectedGeolocationKt;
import com.brarerex.android.domain.model.UIMessage;

import java.util.List;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ProxySettingsFragment extends InjectableDialog<AutoSettingsBinding, ProxySettingsViewModel> {
    /**
     * Both delegates create their view model on the first getValue, through suppliers that read
     * the activity, so that first access needs the fragment attached.
     */
    public final ViewModelLazy settingsViewModel$delegate;
    public final ViewModelLazy proxyViewModel$delegate;

    public ProxySettingsFragment() {
        KClass settingsViewModelClass = Reflection.getOrCreateKotlinClass(ProxySettingsViewModel.class);
        ViewModelStoreSupplier viewModelStoreSupplier = new ViewModelStoreSupplier(this,0);
        ViewModelStoreSupplier factorySupplier = new ViewModelStoreSupplier(this,1);
        ViewModelStoreSupplier extrasSupplier = new ViewModelStoreSupplier(this,2);
        // ViewModelLazy takes the store, factory and extras suppliers in that order. So the third
        // argument, type 2, supplies the factory and the fourth, type 1, the extras.
        this.settingsViewModel$delegate = new ViewModelLazy(settingsViewModelClass,viewModelStoreSupplier,extrasSupplier, factorySupplier);
        KClass proxyViewModelClass = Reflection.getOrCreateKotlinClass(ProxyViewModel.class);
        // The same pattern for ProxyViewModel: type 3 is the store, type 5 the factory and type 4
        // the extras, all from the activity, so the instance is shared with other users of that
        // store.
        this.proxyViewModel$delegate = new ViewModelLazy(proxyViewModelClass, new ViewModelStoreSupplier(this,3), new ViewModelStoreSupplier(this,5),  new ViewModelStoreSupplier(this,4));
    }

    /**
     * Picks the text and icon by case. Null shows the select country prompt with the default icon.
     * The last connected option shows the recent location label and icon. A country with a blank
     * flag shows its name with the default icon. Any other country shows its name with its flag
     * string passed as the start icon.
     */
    public final void showSelectedCountry(CountryItem countryItem) {
        if (countryItem == null) {
            IconButtonView iconButtonView = getBinding().selectButton;
            String string = getString(R.string.select_country);
            iconButtonView.setText(string);
            getBinding().selectButton.setStartIcon(R.drawable.ic_country_default);
        } else if (LastConnectedGeolocationKt.isLastConnectedGeolocationOption(countryItem)) {
            IconButtonView iconButtonView2 = getBinding().selectButton;
            String string2 = getString(R.string.label_recent_location);
            iconButtonView2.setText(string2);
            getBinding().selectButton.setStartIcon(R.drawable.ic_last_location);
        } else if (StringsKt.isBlank(countryItem.getFlag())) {
            getBinding().selectButton.setText(countryItem.getCountryName());
            getBinding().selectButton.setStartIcon(R.drawable.ic_country_default);
        } else {
            getBinding().selectButton.setText(countryItem.getCountryName());
            IconButtonView iconButtonView3 = getBinding().selectButton;
            String flag = countryItem.getFlag();
            // Load the flag image into the button's start icon
            iconButtonView3.setStartIcon(flag);
        }
    }

    @Override
    public final ProxySettingsViewModel getViewModel() {
        return (ProxySettingsViewModel) this.settingsViewModel$delegate.getValue();
    }

    @Override
    public final List getClickableViews(AutoSettingsBinding viewBinding) {
        AutoSettingsBinding autoSettingsBinding = (AutoSettingsBinding) viewBinding;
        return CollectionsKt.listOf(autoSettingsBinding.selectButton);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The state is read on every resume, so a change made in system settings while this screen
        // was paused shows when it returns.
        AlwaysOnVpnState alwaysOnVpnState = ((ProxyViewModel) this.proxyViewModel$delegate.getValue()).vpnController.alwaysOnSource.readState();
        boolean lockdown = alwaysOnVpnState.lockdown;
        CustomSwitch alwaysOnVpnSwitch = getBinding().alwaysOnVpnSwitch;
        boolean enabled = alwaysOnVpnState.enabled;
        // The switch follows enabled even when the state is not known.
        alwaysOnVpnSwitch.setChecked(enabled);
        // Unknown wins over every other case. Otherwise, for example, enabled false with lockdown
        // true gives the disabled-lockdown text, and enabled with lockdown gives the
        // enabled-lockdown text.
        int messageRes = !alwaysOnVpnState.known ? R.string.message_always_on_vpn_unknown
                : enabled && lockdown ? R.string.message_always_on_vpn_enabled_lockdown
                : enabled ? R.string.message_always_on_vpn_enabled
                : lockdown ? R.string.message_always_on_vpn_disabled_lockdown
                : R.string.message_always_on_vpn_disabled;
        getBinding().alwaysOnMessage.setText(messageRes);
    }

    @Override
    public final void showMessage(UIMessage message, boolean clear) {
        androidx.fragment.app.Fragment fragment = getParentFragment();
        // A parent of any other type, or no parent at all, means the message is dropped.
        ProxyFragment proxyFragment = fragment instanceof ProxyFragment ? (ProxyFragment) fragment:null;
        if (proxyFragment != null) {
            proxyFragment.showMessage(message, clear);
        }
    }

    @Override
    public final void setupListeners() {
        showSelectedCountry(null);
        getBinding().autoRefreshSwitch.setOnCheckedChangeListener(new SwitchLambda(7, this));
        TextView textView = getBinding().delayEdit;
        // Each field gets its pushing watcher here, before the clamping watchers added below, so
        // the raw value reaches the view model first and the clamp runs after it.
        textView.addTextChangedListener(new ProxyLimitWatcher(this,0));
        TextView textView2 = getBinding().maxRefreshEdit;
        textView2.addTextChangedListener(new ProxyLimitWatcher(this,1));
        getBinding().saveButton.setOnClickListener(new ButtonClickListener(this,0));
        getBinding().alwaysOnContainer.setOnClickListener(new ButtonClickListener(this,1));
        getBinding().alwaysOnVpnSwitch.setOnClickListener(new ButtonClickListener(this,2));
        getBinding().splitTunnelContainer.setOnClickListener(new ButtonClickListener(this,3));
        TextView textView3 = getBinding().delayEdit;
        textView3.addTextChangedListener(new ProxyLimitWatcher(this,2));
        TextView textView4 = getBinding().maxRefreshEdit;
        textView4.addTextChangedListener(new ProxyLimitWatcher(this,3));
        // Runs in the view lifecycle scope, so it is cancelled when this view is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelLaunchCoroutine(this, null, 2));
        // Results under "confirm_save_settings" from child fragments are delivered only while the
        // view lifecycle is at least started.
        getChildFragmentManager().setFragmentResultListener("confirm_save_settings", getViewLifecycleOwner(), new FragmentResultLambda(12,this));
        ProxySettingsViewModel viewModel = getViewModel();
        // Settings are loaded only while none are present yet
        if (((SettingUiState) viewModel.uiStateFlow.getValue()).setting != null) {
            return;
        }
        // The load runs in the view model scope, so it is not tied to this view. A setting already
        // held from an earlier opening is not overwritten by a fresh load.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsLoadCoroutine(viewModel, null));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_proxy_settings;
    }

    @Override
    public final boolean shouldApplyInsets() {
        return false;
    }

    @Override
    public final void onViewClicked(int id) {
        if (id == R.id.buttonSelect) {
            // The current selection's country code, or null when no setting or country is held,
            // becomes the "countryCode" argument that SelectCountryDialogArgs.fromBundle reads
            // back.
            SettingsProxyState settingsProxyState = ((SettingUiState) getViewModel().uiState.getValue()).setting;
            CountryItem countryItem;
            String countryCode;
            if (settingsProxyState != null && (countryItem = settingsProxyState.selectedCountry) != null) {
                countryCode = countryItem.getCountryCode();
            } else {
                countryCode = null;
            }
            // Any exception from finding the nav controller or navigating is swallowed, so such a
            // click does nothing.
            try {
                androidx.navigation.NavController navController = NavHostFragment.findNavController(this);
                Bundle bundle = new Bundle();
                bundle.putString("countryCode", countryCode);
                navController.navigate(R.id.openSelectCountryDialog, bundle);

            } catch (Exception unused) {
            }
        }
    }
}
