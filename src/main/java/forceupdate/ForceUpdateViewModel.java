/*
 * Holds the update screen's state in a MutableStateFlow that starts as Idle, exposed read-only to
 * observers. It also keeps the last known available update and the current download job, which
 * UpdateButtonListener reads and replaces.
 */
package forceupdate;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.launch.BaseViewModel;

import app.proxydata.UpdateChecker;

import app.update.UpdateRepository;

public final class ForceUpdateViewModel extends BaseViewModel {
    public UpdateAvailableState availableUpdate;
    public Job downloadJob;
    /**
     * Read-only view of stateFlow; writers must go through stateFlow.
     */
    public final StateFlow readonlyStateFlow;
    public final UpdateChecker repository;
    public final MutableStateFlow stateFlow;
    public final UpdateRepository updateChecker;

    public ForceUpdateViewModel(UpdateChecker repository, UpdateRepository updateRepository) {
        repository.getClass();
        updateRepository.getClass();
        this.repository = repository;
        this.updateChecker = updateRepository;
        this.stateFlow = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
        this.readonlyStateFlow = FlowKt.asStateFlow(this.stateFlow);
    }

    /**
     * Shows availableUpdate again, or Idle when none is known, the same fallback the cancel branch
     * of UpdateButtonListener uses.
     */
    public final void publishState() {
        UpdateState state = this.availableUpdate;
        if (state == null) {
            state = IdleState.INSTANCE;
        }
        MutableStateFlow stateFlow = this.stateFlow;
        stateFlow.setValue(state);
    }
}
