package forceupdate;

import bb.e0_2;
import bb.k0_2;
import bb.z_2;

import app.launch.BaseViewModel;

import app.proxydata.UpdateChecker;

import app.update.UpdateRepository;

import ya.j1_2;

public final class ForceUpdateViewModel extends BaseViewModel {
    public UpdateAvailableState availableUpdate;
    public j1_2 downloadJob;
    public final z_2 readonlyStateFlow;
    public final UpdateChecker repository;
    public final k0_2 stateFlow;
    public final UpdateRepository updateChecker;

    public ForceUpdateViewModel(UpdateChecker repository, UpdateRepository updateRepository) {
        // getClass() on a null argument throws NullPointerException, so both dependencies are
        // required.
        repository.getClass();
        updateRepository.getClass();
        this.repository = repository;
        this.updateChecker = updateRepository;
        // Starts at Idle until an update is found or a download begins. readonlyStateFlow wraps
        // this same flow.
        this.stateFlow = e0_2.b(IdleState.INSTANCE);
        this.readonlyStateFlow = new z_2(this.stateFlow, 1);
    }

    public final void publishState() {
        // No recorded update falls back to Idle, never null.
        UpdateState state = this.availableUpdate;
        if (state == null) {
            state = IdleState.INSTANCE;
        }
        k0_2 stateFlow = this.stateFlow;
        stateFlow.Q(null, state);
    }
}
