package app.login;

/**
 * What the login screen does after a login step: GoTo2FaEvent opens the 2FA screen, the
 * LoginMarkerEvent markers start (started) and leave (finished) the screen.
 */
public abstract class LoginEvent {
}
