/*
 * Runs the splash screen's startup checks and publishes their outcome through events. On creation
 * it starts an UpdateEventEmitter, which calls the update, connection and country checks here and
 * writes the results into events. Each check is bounded by a 30-second timeout, and a timeout or
 * failure falls back to a default value instead of throwing.
 */
package splash

import app.launch.BaseViewModel

import app.proxydata.CountryRepository
import app.proxydata.FlagRepository
import app.proxydata.PreferredListSource
import app.proxydata.UpdateChecker
import app.proxydata.UserInfoRepository

import com.brarerex.android.domain.model.Event
import com.brarerex.android.domain.model.UpdateDecision

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield

class SplashViewModel(
    private val repository: FlagRepository,
    private val remoteSource: UserInfoRepository,
    private val itemsSource: CountryRepository,
    private val settings: PreferredListSource,
    private val versionSource: UpdateChecker
) : BaseViewModel() {

    /**
     * Starts at Idle so collectors have a value before any check finishes; as a StateFlow, it
     * keeps only the latest event.
     */
    val events = MutableStateFlow<Event<SplashEvent>>(value = Event(ConnectionState.Idle))

    init {
        launch(false) {
            coroutineScope {
                UpdateEventEmitter(this, this@SplashViewModel).run()
            }
        }
    }

    suspend fun retryWhenEmpty() {
        val count = itemsSource.getCountries().size
        if (count == 0) {
            withTimeoutOrNull(30_000L) {
                yield()
            }
        }
    }

    suspend fun flagStatus(): Boolean {
        return repository.fetchStatus().fold({ enabled ->
            enabled
        }, { failure ->
            false
        })
    }

    suspend fun userInfo(): Result<Any?> {
        return remoteSource.fetchUserInfo()
    }

    suspend fun checkConnection(): ConnectionState {
        val enabled = withTimeoutOrNull(30_000L) { flagStatus() }
        // A timeout gives null, so a timed-out flag and a false flag both lead to Disconnected
        // without fetching user info.
        if (enabled == null || !enabled) {
            return ConnectionState.Disconnected
        }

        val data = withTimeoutOrNull(30_000L) { userInfo() }
        if (data != null && data.isSuccess) {
            return ConnectionState.Connected
        }
        return ConnectionState.Disconnected
    }

    /**
     * A timeout yields null, and a failed Result yields null through getOrNull, so both end up as
     * None.
     */
    suspend fun fetchUpdateDecision(): UpdateDecision {
        val decision = withTimeoutOrNull(30_000L) { versionSource.checkUpdate(2) }
            ?.getOrNull()
        return decision ?: UpdateDecision.None // safe default
    }
}
