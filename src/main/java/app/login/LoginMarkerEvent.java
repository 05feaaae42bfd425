package app.login;

/** Marker events: started is the initial event, finished leads on to the container screen. */
public final class LoginMarkerEvent extends LoginEvent {
    public static final LoginMarkerEvent finished;
    public static final LoginMarkerEvent started;

    static {
        // Two distinct instances, compared by identity since equals is not overridden here.
        LoginMarkerEvent loginMarkerEvent = new LoginMarkerEvent();
        started = loginMarkerEvent;
        LoginMarkerEvent loginMarkerEvent2 = new LoginMarkerEvent();
        finished = loginMarkerEvent2;
    }
}
