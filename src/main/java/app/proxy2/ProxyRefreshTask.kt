package app.proxy2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.connect.ActionCollector
import app.databinding.ProxySearchBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Holds several coroutine bodies of the proxy list screen; [index] selects the one that runs.
internal class ProxyRefreshTask(private val owner: ProxyListFragment, continuation: Continuation<Unit>?, private val index: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        when (index) {
            0 -> {
                // Renders each list state: the empty and loading views, the rows of a success, and
                // the end of a pull-to-refresh once loading is over.
                owner.getViewModel().state.collectLatest { value ->
                    val state = value as ProxyListState
                    owner.updateEmptyState(state)
                    if (state is SuccessState) {
                        owner.getProxyAdapter().submitList(state.data as List<com.brarerex.android.domain.model.ProxyItem>)
                    }
                    if (state is SuccessState || state is ErrorState) {
                        (owner.getBinding() as ProxySearchBinding).swipeRefresh.isRefreshing = false
                    }
                }
            }
            // Body 1 (the view model's messages) is collected by AppViewModel for every screen.
            2 -> owner.getFilterViewModel().countryFlow.collectLatest(ProxyFilterUpdate(owner, null, 0))
            3 -> owner.getViewModel().filters.collectLatest(ProxyFilterUpdate(owner, null, 1))
            // The selection drives the row highlight and the connect button.
            5 -> owner.getViewModel().selected.collect(ActionCollector(3, owner))
            // Runs body 2 of ProxyFilterUpdate with the owner's lifecycle and STARTED. That body
            // launches the collectors above.
            else -> owner.repeatOnLifecycle(Lifecycle.State.STARTED, ProxyFilterUpdate(owner, null, 2))
        }
    }
}
