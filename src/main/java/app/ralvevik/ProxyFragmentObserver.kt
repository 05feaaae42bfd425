/*
 * Runs as a suspend block on a CoroutineScope and, depending on requestCode, feeds a
 * ProxyFragmentCollector from the ProxyFragment.
 */
package app.ralvevik

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.proxy.settings.ProxySettingsViewModel
import com.brarerex.android.client.screen.proxy.ProxyFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ProxyFragmentObserver(
    private val fragment: ProxyFragment,
    continuation: Continuation<Unit>?,
    private val requestCode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = observe()

    suspend fun observe() {
        when (requestCode) {
            1 -> {
                // Restarts the collector each time the fragment reaches CREATED and cancels it
                // when the fragment drops below that state.
                fragment.repeatOnLifecycle(
                    Lifecycle.State.CREATED,
                    ProxyFragmentCollector(fragment, 1)
                )
            }
            else -> {
                // Any other code collects uiState directly, with no lifecycle bound. The
                // delegate's value must be a ProxySettingsViewModel, or the cast throws.
                val uiState = (fragment.`tabsViewModel$delegate`.value as ProxySettingsViewModel).uiState
                uiState.collect(ProxyFragmentCollector(fragment, 0))
            }
        }
    }


}
