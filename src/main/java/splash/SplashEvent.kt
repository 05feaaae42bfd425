package splash

import com.brarerex.android.domain.model.Version

/**
 * What the splash screen does next: a connection result, or a forced update of [ForceUpdate.version].
 */
sealed interface SplashEvent {
    class ForceUpdate(val version: Version) : SplashEvent
}

/**
 * Idle until the checks finish; Connected opens the container, Disconnected the welcome screen.
 */
sealed class ConnectionState : SplashEvent {
    object Idle : ConnectionState()
    object Connected : ConnectionState()
    object Disconnected : ConnectionState()
}
