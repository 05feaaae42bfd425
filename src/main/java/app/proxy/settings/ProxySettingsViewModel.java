package app.proxy.settings;

import app.common.CombinedFlow;
import app.launch.BaseViewModel;
import app.proxydata.ProxyRepository;

import a6.f_2;
import bb.d0_2;
import bb.e0_2;
import bb.k0_2;
import bb.z_2;
import app.flow.c_2;
import ma.l_2;
import na.k_2;

public final class ProxySettingsViewModel extends BaseViewModel {
    /**
     * Last stored settings. While this is null, updateState and resetUnsaved change nothing; edits
     * are compared against it to decide whether save shows.
     */
    public SettingsProxyState currentSetting;
    public final ProxyRepository repository;
    public final ProxyRepository countryRepository;
    public final ProxyRepository proxyRepository;
    public final CombinedFlow dispatcher;
    public final ProxyRepository settingsRepository;
    public final k0_2 uiStateFlow;
    public final z_2 uiState;
    public final d0_2 events;
    public final z_2 eventFlow;

    public ProxySettingsViewModel(ProxyRepository proxyRepository, ProxyRepository countryRepository, ProxyRepository proxyRepo, CombinedFlow dispatcher, ProxyRepository settingsRepo) {
        this.repository = proxyRepository;
        this.countryRepository = countryRepository;
        this.proxyRepository = proxyRepo;
        this.dispatcher = dispatcher;
        this.settingsRepository = settingsRepo;
        // Mask 3 has bit 0 set, so the flow starts with no setting and save hidden. The fragment
        // loads settings only in that state.
        this.uiStateFlow = e0_2.b(new SettingUiState(null, 3));
        this.uiState = new z_2(this.uiStateFlow,1);
        this.events = e0_2.a(0, 7);
        this.eventFlow = new z_2(this.events, 0);
    }

    /**
     * Drops unsaved edits by putting currentSetting back and hiding save.
     */
    public final void resetUnsaved() {
        SettingsProxyState settingsProxyState = this.currentSetting;
        if (settingsProxyState != null) {
            k0_2 stateFlow;
            Object value;
            SettingUiState newState;
            // Repeats until stateFlow.Q accepts the value read in the same pass.
            do {
                stateFlow = this.uiStateFlow;
                value = stateFlow.getValue();
                newState = new SettingUiState(settingsProxyState,false);
                f_2 nullSymbol = c_2.b;
                // A null state is stored as the flow's null symbol
                if (value == null) {
                    value = nullSymbol;
                }
            } while (!stateFlow.Q(value, newState));
        }
    }

    public final void updateState(l_2 function1) {
        k0_2 stateFlow = this.uiStateFlow;
        SettingsProxyState obj = ((SettingUiState) stateFlow.getValue()).setting;
        if (obj != null) {
            // The update is applied once to the state read here. Retries below store this same
            // result rather than reapplying it to a newer value.
            SettingsProxyState obj2 = (SettingsProxyState) function1.e(obj);
            SettingsProxyState settingsProxyState = this.currentSetting;
            if (settingsProxyState != null) {
                Object value;
                SettingUiState newState;
                do {
                    value = stateFlow.getValue();
                    // Saving is offered only when the edited state differs from the stored one
                    boolean changed = !k_2.a(obj2, settingsProxyState);
                    newState = new SettingUiState(obj2, changed);
                    f_2 nullSymbol = c_2.b;
                    if (value == null) {
                        value = nullSymbol;
                    }
                } while (!stateFlow.Q(value, newState));
            }
        }
    }
}
