/*
 * Runs one of four collection jobs for a container fragment, chosen by caseIndex. Indexes 0 to 2
 * collect the main view model's connect-type, user-info and proxy-info flows, and any other index
 * repeats a block while the fragment's lifecycle is at least CREATED. Each job hands its values to
 * a ContainerObserverLambda built with the same index.
 */
package app.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.vpn.ConnectionState
import com.brarerex.android.client.screen.container.ContainerFragment
import com.brarerex.android.domain.model.Event
import com.brarerex.android.domain.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

class ContainerCollector(
    private val fragment: ContainerFragment,
    continuation: Continuation<*>?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an observer call that is still running when a newer value arrives,
        // so the handlers act only on the latest state.
        when (caseIndex) {
            0 -> fragment.mainViewModel.value.connectTypeState.collectLatest(ContainerObserverLambda(fragment, null, 0) as suspend (Event<Boolean>) -> Unit)
            1 -> fragment.mainViewModel.value.userInfoState.collectLatest(ContainerObserverLambda(fragment, null, 1) as suspend (UserInfo?) -> Unit)
            2 -> fragment.mainViewModel.value.vpnController.proxyInfo.collectLatest(ContainerObserverLambda(fragment, null, 2) as suspend (ConnectionState) -> Unit)
            else -> fragment.repeatOnLifecycle(Lifecycle.State.CREATED, ContainerObserverLambda(fragment, null, 3) as suspend CoroutineScope.() -> Unit)
        }
    }
}
