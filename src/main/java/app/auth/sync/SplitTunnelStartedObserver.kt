/*
 * Supplies the suspend block that observes the split-tunnel screen's state. Variant 0 collects the
 * view model's state with collector variant 0, and any other value runs collector variant 1 each
 * time the fragment reaches STARTED.
 */
package app.auth.sync

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SplitTunnelStartedObserver(private val fragment: SplitTunnelFragment, completion: Continuation<Unit>?, private val variant: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = observe()

    suspend fun observe() {
        when (variant) {
            // StateFlow collection never completes on its own, so variant 0 suspends until its
            // coroutine is cancelled. repeatOnLifecycle cancels and restarts its block as the
            // lifecycle leaves and re-enters STARTED.
            0 -> fragment.getViewModel().state.collect(SplitTunnelStateCollector(fragment, null, 0) as suspend (SplitTunnelUiState?) -> Unit)
            else -> fragment.repeatOnLifecycle(Lifecycle.State.STARTED, SplitTunnelStateCollector(fragment, null, 1) as suspend CoroutineScope.() -> Unit)
        }
    }
}
