/*
 * Starts one collection by kind: 0 feeds connectivity changes to ConnectivityProbe, 1 feeds UI
 * state to UiUpdater, and any other value runs UiUpdater while the owner is at least CREATED.
 */
package app.launch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class LifecycleCollector(
    private val kind: Int,
    private val owner: AppViewModel,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val flow = owner.flows().connectivity
                // collectLatest cancels an unfinished handler when a newer value arrives.
                flow.collectLatest(ConnectivityProbe(owner, null, 0) as suspend (Boolean) -> Unit)
            }
            1 -> {
                val flow = owner.flows().uiState
                flow.asStateFlow().collectLatest(UiUpdater(owner, 0))
            }
            else -> {
                owner.repeatOnLifecycle(Lifecycle.State.CREATED, UiUpdater(owner, 1))
            }
        }
    }
}
