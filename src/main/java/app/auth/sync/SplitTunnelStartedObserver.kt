package app.auth.sync

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment

class SplitTunnelStartedObserver(private val fragment: SplitTunnelFragment, private val variant: Int) {
    /**
     * Variant 0 collects the UI state; other variants restart the collector each time the fragment
     * reaches STARTED.
     */
    suspend fun observe() {
        when (variant) {
            0 -> fragment.viewModel.state.collect(SplitTunnelStateCollector(fragment, 0))
            else -> fragment.repeatOnLifecycle(Lifecycle.State.STARTED, SplitTunnelStateCollector(fragment, 1))
        }
    }
}
