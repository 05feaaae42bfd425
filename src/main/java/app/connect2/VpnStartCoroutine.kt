/*
 * Picks one of four UI subscriptions for ConnectFragment by switchIndex. Indices 0 and 1 combine
 * three flows into one value and pass it to ConnectUiCollector with collectLatest, so a new
 * emission cancels any handling of the previous one that is still running. Index 0 reads the main
 * view model, and index 1 reads the connect view model. Index 2 collects countryFlow with
 * ActionCollector. Any other index runs ConnectUiCollector under repeatOnLifecycle at CREATED.
 */
package app.connect2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.connect.ActionCollector
import app.connect.ConnectStateCombiner
import app.connect2.ConnectStateCombiner as SessionStateCombiner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class VpnStartCoroutine(
    private val switchIndex: Int,
    private val owner: ConnectFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (switchIndex) {
            0 -> combine(
                owner.getMainViewModel().connectInfo,
                owner.getMainViewModel().vpnController.connectionStatus,
                owner.getMainViewModel().vpnController.currentConnectType,
                ConnectStateCombiner(4, null, 3) as suspend (Any?, Any?, Any?) -> Any?
            ).collectLatest(ConnectUiCollector(owner, null, 0) as suspend (Any?) -> Unit)
            // SessionStateCombiner is the app.connect2 combiner, while branch 0 uses the
            // app.connect one.
            1 -> combine(
                owner.getViewModel().countryCodeFlow,
                owner.getViewModel().statusFlow.asStateFlow(),
                owner.getViewModel().switchFlagFlow,
                SessionStateCombiner(4, null, 0) as suspend (Any?, Any?, Any?) -> Any?
            ).collectLatest(ConnectUiCollector(owner, null, 1) as suspend (Any?) -> Unit)
            2 -> owner.getMainViewModel().countryFlow.collect(ActionCollector(1, owner))
            else -> owner.repeatOnLifecycle(Lifecycle.State.CREATED, ConnectUiCollector(owner, null, 2) as suspend CoroutineScope.() -> Unit)
        }
    }
}
