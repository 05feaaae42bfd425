package app.ui.settings;

import app.launch.BaseViewModel;
import app.proxydata.UpdateChecker;

import bb.e0_2;
import bb.k0_2;
import bb.z_2;

public final class BrariRixViewModel extends BaseViewModel {
    public final z_2 events;
    public final UpdateChecker repository;
    public final k0_2 state;

    public BrariRixViewModel(UpdateChecker updateChecker) {
        this.repository = updateChecker;
        // UpdateIdle.INSTANCE is the starting state. events is built on this same state object.
        k0_2 stateFlow = e0_2.b(UpdateIdle.INSTANCE);
        this.state = stateFlow;
        this.events = new z_2(stateFlow, 1);
    }
}
