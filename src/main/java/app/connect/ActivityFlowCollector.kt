/*
 * Chooses, by caseIndex, one flow collection bound to MainActivity. Index 1, 3 and any other value
 * above 4 call repeatOnLifecycle(STARTED) and build a new collector inside it with index 0, 2 or
 * 4. As a result, progress, ConnectivityHolder events and controller UI events are collected only
 * while the activity is started, and collection restarts from scratch on each start.
 */
package app.connect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.connectivity.ConnectivityHolder
import com.brarerex.android.client.screen.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onSubscription
import state.SessionFlag

internal class ActivityFlowCollector(
    private val activity: MainActivity,
    private val caseIndex: Int,
) {
    suspend fun invokeSuspend() {
        when (caseIndex) {
            // collectLatest cancels a handler that is still running for an earlier progress value
            // as soon as a new value arrives.
            0 -> activity.viewModel.progress.collectLatest(VpnStateUpdater(activity, null) as suspend (Boolean) -> Unit)
            1 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ActivityFlowCollector(activity, 0).invokeSuspend()
            }
            // An expiry raised while the activity was stopped had no collector: it is still flagged
            // (handleSessionExpired clears the flag), so it is shown at the next start.
            2 -> ConnectivityHolder.events.onSubscription { if (SessionFlag.value.get()) emit(Unit) }.collect(ConnectionEventCollector(activity, 0))
            3 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ActivityFlowCollector(activity, 2).invokeSuspend()
            }
            4 -> activity.viewModel.vpnController.uiEvents.collect(ConnectionEventCollector(activity, 1))
            else -> activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ActivityFlowCollector(activity, 4).invokeSuspend()
            }
        }
    }
}
