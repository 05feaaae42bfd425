package app.connect2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.connect.ActionCollector
import app.main.ConnectStateCombiner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class VpnStartCoroutine(
    private val switchIndex: Int,
    private val owner: ConnectFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // switchIndex picks the single stream this instance follows; any value other than 0, 1 or
        // 2 takes the lifecycle branch.
        when (switchIndex) {
            // collectLatest cancels a still-running collector call when a newer combined value
            // arrives, so only the latest state is applied.
            0 -> combine(
                owner.mainViewModel.connectionState,
                owner.mainViewModel.session.stateFlow,
                owner.mainViewModel.session.detailsFlow,
                ConnectStateCombiner(4, null, 3)
            ).collectLatest(ConnectUiCollector(owner, null, 0))
            1 -> combine(
                owner.viewModel.countryCodeFlow,
                owner.viewModel.statusFlow.asStateFlow(),
                owner.viewModel.switchFlagFlow,
                SessionStateCombiner(4, null, 0)
            ).collectLatest(ConnectUiCollector(owner, null, 1))
            // Plain collect handles each action in order without cancelling the previous one.
            2 -> owner.mainViewModel.actionFlow.collect(ActionCollector(1, owner))
            else -> owner.repeatOnLifecycle(Lifecycle.State.CREATED, ConnectUiCollector(owner, null, 2))
        }
    }
}
