/*
 * Keeps the proxy settings screen state. uiStateFlow holds the edited setting with a save-visible
 * flag, and currentSetting is the baseline that edits are compared against and reset to.
 * updateState applies a transform to the edited setting and recomputes the flag, resetUnsaved puts
 * the baseline back, and save launches a coroutine with both states. None of these does anything
 * while the edited setting or the baseline is null.
 */
package app.proxy.settings;

import app.flow.CombinedFlow;
import app.launch.BaseViewModel;
import app.proxydata.ProxyRepository;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProxySettingsViewModel extends BaseViewModel {
    public SettingsProxyState currentSetting;
    public final ProxyRepository repository;
    public final ProxyRepository countryRepository;
    public final ProxyRepository proxyRepository;
    public final CombinedFlow dispatcher;
    public final ProxyRepository settingsRepository;
    public final MutableStateFlow uiStateFlow;
    public final StateFlow uiState;
    public final MutableSharedFlow events;
    public final SharedFlow eventFlow;

    public ProxySettingsViewModel(ProxyRepository proxyRepository, ProxyRepository countryRepository, ProxyRepository proxyRepo, CombinedFlow dispatcher, ProxyRepository settingsRepo) {
        this.repository = proxyRepository;
        this.countryRepository = countryRepository;
        this.proxyRepository = proxyRepo;
        this.dispatcher = dispatcher;
        this.settingsRepository = settingsRepo;
        // Mask 3 has bit 0 set, so the start state has no setting and the save option hidden.
        this.uiStateFlow = StateFlowKt.MutableStateFlow(new SettingUiState(null, 3));
        this.uiState = FlowKt.asStateFlow(this.uiStateFlow);
        // No replay and no buffer: each emit suspends until every current collector takes the
        // event, and an event sent with no collector is lost.
        this.events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.eventFlow = FlowKt.asSharedFlow(this.events);
    }

    /**
     * Writes the edited setting. The save result reports whether the stored setting changed, which
     * is what decides whether the live connection gets the new values.
     */
    public final void save() {
        SettingsProxyState setting = ((SettingUiState) this.uiStateFlow.getValue()).setting;
        SettingsProxyState settingsProxyState = this.currentSetting;
        if (setting != null && settingsProxyState != null) {
            // The changed flag is computed here from the two states. Equal states, such as an edit
            // set back to the stored values, give false.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new SettingsSaveCoroutine(this, !Intrinsics.areEqual(setting, settingsProxyState), setting, settingsProxyState));
        }
    }

    public final void resetUnsaved() {
        SettingsProxyState settingsProxyState = this.currentSetting;
        if (settingsProxyState != null) {
            MutableStateFlow stateFlow;
            Object value;
            SettingUiState newState;
            // The new state ignores the current value, so the loop only repeats the write until it
            // lands without another update in between.
            do {
                stateFlow = this.uiStateFlow;
                value = stateFlow.getValue();
                newState = new SettingUiState(settingsProxyState,false);
            } while (!stateFlow.compareAndSet(value, newState));
        }
    }

    public final void updateState(Function1 function1) {
        MutableStateFlow stateFlow = this.uiStateFlow;
        SettingsProxyState obj = ((SettingUiState) stateFlow.getValue()).setting;
        if (obj != null) {
            // The transform runs once on the value read above, and the loop below only retries the
            // write of its result.
            SettingsProxyState obj2 = (SettingsProxyState) function1.invoke(obj);
            SettingsProxyState settingsProxyState = this.currentSetting;
            if (settingsProxyState != null) {
                Object value;
                SettingUiState newState;
                do {
                    value = stateFlow.getValue();
                    // Saving is offered only when the edited state differs from the stored one
                    boolean changed = !Intrinsics.areEqual(obj2, settingsProxyState);
                    // Example: with a stored delay of 5000, editing to 6000 gives isSaveVisible
                    // true, and editing back to 5000 gives false again.
                    newState = new SettingUiState(obj2, changed);
                } while (!stateFlow.compareAndSet(value, newState));

            }
        }
    }
}
