package app.login;

import app.launch.BaseViewModel;
import app.proxydata.LoginSource;
import app.proxydata.UserInfoRepository;

import bb.k0_2;

import com.brarerex.android.domain.model.Event;

public final class LoginViewModel extends BaseViewModel {
    public final k0_2 events;
    public final LoginSource repository;
    public final UserInfoRepository sessionStore;

    public LoginViewModel(LoginSource loginSource, UserInfoRepository userInfoRepository) {
        super();
        // getClass() rejects null dependencies at construction.
        loginSource.getClass();
        userInfoRepository.getClass();
        this.repository = loginSource;
        this.sessionStore = userInfoRepository;
        // events is seeded with a started event before any login step runs.
        this.events = bb.e0_2.b(new Event(LoginMarkerEvent.started));
    }
}
