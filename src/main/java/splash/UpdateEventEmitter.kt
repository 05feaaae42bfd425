/*
 * Runs the splash startup checks on the given scope and turns their results into one event on the
 * view model. The update decision is awaited first. Force publishes ForceUpdate and stops, and
 * Optional records its version in UpdateState. Otherwise the country check is awaited before the
 * connection state is published.
 */
package splash

import app.update.UpdateState

import com.brarerex.android.domain.model.Event
import com.brarerex.android.domain.model.UpdateDecision

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class UpdateEventEmitter(
    private val scope: CoroutineScope,
    private val viewModel: SplashViewModel,
) {
    suspend fun run() {
        // All three checks start concurrently; a forced update skips the rest.
        val updateDeferred = scope.async { viewModel.fetchUpdateDecision() }
        val connectionDeferred = scope.async { viewModel.checkConnection() }
        val retryDeferred = scope.async { viewModel.retryWhenEmpty() }

        when (val decision = updateDeferred.await()) {
            is UpdateDecision.Force -> {
                UpdateState.pendingVersion = null
                viewModel.events.value = Event(SplashEvent.ForceUpdate(decision.version))
                // Returning here leaves the connection and country deferreds running in scope, and
                // their results are never read.
                return
            }

            is UpdateDecision.Optional -> {
                UpdateState.pendingVersion = decision.version
            }

            UpdateDecision.None -> Unit
        }

        retryDeferred.await()
        val connection = connectionDeferred.await()
        viewModel.events.value = Event(connection)
    }
}
