package forceupdate;

/**
 * State of the update sheet: Idle, UpdateAvailable, Downloading, ReadyToInstall, UpToDate, or
 * NotChecked when a check or download failed.
 */
public abstract class UpdateState {
}
