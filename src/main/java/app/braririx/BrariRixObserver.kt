package app.braririx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brarerex.android.client.screen.proxy_hub.BrariRixFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Feeds view model flows into the fragment's render calls. Each collector runs in its own
 * coroutine, so one that suspends doesn't hold up the others.
 */
internal class BrariRixObserver(
    private val fragment: BrariRixFragment,
) {

    fun invoke(scope: CoroutineScope) {
        scope.launch {
            // Emits only after both flows have a value, then re-renders when either changes.
            // collectLatest cancels a render still running when a newer pair arrives.
            combine(
                fragment.mainViewModel.connectState,
                fragment.mainViewModel.connectionManager.status,
            ) { state, status -> state to status }
                .collectLatest { (state, status) -> fragment.renderConnectState(state, status) }
        }
        scope.launch {
            // The IP line depends on connection status and busy state too, so any of the three
            // changing re-renders it.
            combine(
                fragment.viewModel.ipInfoFlow,
                fragment.mainViewModel.connectionManager.status,
                fragment.viewModel.busyFlow,
            ) { ipInfo, status, busy -> Triple(ipInfo, status, busy) }
                .collectLatest { (ipInfo, status, busy) -> fragment.renderIpInfo(ipInfo, status, busy) }
        }
        scope.launch {
            // Never completes: the state flow is collected for the whole scope.
            fragment.mainViewModel.events.collect { event -> fragment.handleEvent(event) }
        }
        scope.launch {
            // Replaces only selectedCountry and keeps every other uiState field.
            fragment.mainViewModel.countryState.asStateFlow()
                .collectLatest { country -> fragment.uiState = fragment.uiState.copy(selectedCountry = country) }
        }
        scope.launch {
            fragment.mainViewModel.busyState.collectLatest { busy ->
                fragment.connectButtonController.setBusy(busy)
            }
        }
        scope.launch {
            // Runs the updater each time the lifecycle reaches CREATED and cancels it when the
            // lifecycle drops below that.
            fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                BrariRixUiUpdater(fragment).invoke()
            }
        }
    }
}
