package app.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brarerex.android.client.screen.container.ContainerFragment
import kotlinx.coroutines.flow.collectLatest

class ContainerCollector(
    private val fragment: ContainerFragment,
    private val caseIndex: Int,
) {
    suspend fun collect() {
        // Indexes 0 to 2 each collect one state flow; any other index runs the observer while the
        // fragment is at least CREATED.
        when (caseIndex) {
            // collectLatest cancels the observer still running for an older value when a new one
            // arrives.
            0 -> fragment.mainViewModel.value.primaryState.collectLatest(ContainerObserverLambda(fragment, 0))
            1 -> fragment.mainViewModel.value.secondaryState.collectLatest(ContainerObserverLambda(fragment, 1))
            2 -> fragment.mainViewModel.value.vpnController.state.collectLatest(ContainerObserverLambda(fragment, 2))
            else -> fragment.repeatOnLifecycle(Lifecycle.State.CREATED, ContainerObserverLambda(fragment, 3))
        }
    }
}
