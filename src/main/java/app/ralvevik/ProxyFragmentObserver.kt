package app.ralvevik

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import bb.e0_2
import bb.z_2
import com.brarerex.android.client.screen.proxy.ProxyFragment

/**
 * requestCode 1 collects through repeatOnLifecycle; every other value takes the uiState branch.
 */
class ProxyFragmentObserver(
    private val fragment: ProxyFragment,
    private val requestCode: Int
) {

    suspend fun observe() {
        when (requestCode) {
            1 -> {
                // repeatOnLifecycle suspends until the fragment is destroyed and restarts the
                // collector each time the lifecycle reaches CREATED again.
                fragment.repeatOnLifecycle(
                    Lifecycle.State.CREATED,
                    ProxyFragmentCollector(fragment, 1)
                )
            }
            else -> {
                val uiState = fragment.proxyViewModel.value.uiState
                val asFlow = z_2(uiState, 1)
                e0_2.g(asFlow, ProxyFragmentCollector(fragment, 0))
            }
        }
    }


}
