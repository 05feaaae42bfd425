/*
 * Runs one collection job for a fragment, chosen by the integer kind given at construction. Kinds
 * 0 and 1 merge view-model flows into a Pair or Triple and pass each value to a BrariRixUiUpdater
 * built with the same kind. Kinds 2 and 3 pass a single flow to updaters 2 and 3. Kind 4 collects
 * countries with an ActionCollector, and any other kind runs updater 4 under
 * repeatOnLifecycle(CREATED). collectLatest cancels an update that is still running when a newer
 * value arrives.
 */
package app.braririx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.connect.ActionCollector
import com.brarerex.android.client.screen.proxy_hub.BrariRixFragment
import com.brarerex.android.domain.model.ConnectData
import com.brarerex.android.domain.model.UserInfo
import com.zalbetix.lib.ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.Continuation

internal class BrariRixObserver(
    private val fragment: BrariRixFragment,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The casts below are unchecked because function type arguments are erased, so each updater's
     * parameter type must match the flow's element type for its kind.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // The as cast throws ClassCastException if the fragment holds any other view model type.
        val viewModel = fragment.getViewModel() as BrariRixViewModel
        val mainViewModel = fragment.getFavoriteViewModel()
        when (kind) {
            // A null connectInfo still emits, as a null ConnectData paired with the status.
            0 -> combine(
                mainViewModel.connectInfo,
                viewModel.connectClient.connectionStatus,
            ) { info, status -> info?.connectData to status }
                .collectLatest(BrariRixUiUpdater(fragment, null, 0) as suspend (Pair<ConnectData?, ConnectionStatus>) -> Unit)
            // Emits again whenever any of the three flows changes, always carrying the latest of
            // each.
            1 -> combine(
                viewModel.ipInfoFlow,
                viewModel.connectClient.connectionStatus,
                viewModel.busyFlow,
            ) { ipInfo, status, busy -> Triple(ipInfo, status, busy) }
                .collectLatest(BrariRixUiUpdater(fragment, null, 1) as suspend (Triple<ConnectData?, ConnectionStatus, Boolean>) -> Unit)
            2 -> mainViewModel.userInfoState.collectLatest(BrariRixUiUpdater(fragment, null, 2) as suspend (UserInfo?) -> Unit)
            3 -> mainViewModel.deviceNameState.collectLatest(BrariRixUiUpdater(fragment, null, 3) as suspend (String?) -> Unit)
            // Never completes: the favourite changes are collected for the whole scope.
            4 -> mainViewModel.countryFlow.collect(ActionCollector(6, fragment))
            else -> fragment.repeatOnLifecycle(Lifecycle.State.CREATED, BrariRixUiUpdater(fragment, null, 4) as suspend CoroutineScope.() -> Unit)
        }
    }
}
