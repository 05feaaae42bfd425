package app.ui.settings;

/**
 * The update row of the settings screen: UpdateIdle (offer a check) or UpdateAvailable (a newer
 * version is known).
 */
public abstract class UpdateState {
    public UpdateState() {
    }
}
