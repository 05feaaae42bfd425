/*
 * Holds the update-check state for a screen, starting at UpdateIdle, together with the
 * UpdateChecker it was built with.
 */
package app.ui.settings;

import app.launch.BaseViewModel;
import app.proxydata.UpdateChecker;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BrariRixViewModel extends BaseViewModel {
    public final StateFlow events;
    public final UpdateChecker repository;
    public final MutableStateFlow state;

    public BrariRixViewModel(UpdateChecker updateChecker) {
        this.repository = updateChecker;
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(UpdateIdle.INSTANCE);
        this.state = stateFlow;
        // Observers read events, a read-only view of the same flow, so each value written to state
        // reaches them while they cannot write it themselves.
        this.events = FlowKt.asStateFlow(stateFlow);
    }
}
