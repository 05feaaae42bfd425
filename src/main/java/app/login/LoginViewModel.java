/*
 * Holds the login repository and session store, and exposes a state flow of one-shot login events
 * for LoginEventCollector to consume.
 */
package app.login;

import app.launch.BaseViewModel;
import app.proxydata.LoginSource;
import app.proxydata.UserInfoRepository;

import com.brarerex.android.domain.model.Event;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LoginViewModel extends BaseViewModel {
    public final MutableStateFlow events;
    public final LoginSource repository;
    public final UserInfoRepository sessionStore;

    public LoginViewModel(LoginSource loginSource, UserInfoRepository userInfoRepository) {
        super();
        // Both dependencies are null-checked before assignment.
        loginSource.getClass();
        userInfoRepository.getClass();
        this.repository = loginSource;
        this.sessionStore = userInfoRepository;
        // The flow starts with the started marker, which LoginEventCollector ignores, so the first
        // collection does not navigate.
        this.events = StateFlowKt.MutableStateFlow(new Event(LoginMarkerEvent.started));
    }
}
