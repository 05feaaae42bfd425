/*
 * Keeps the favourites screen in step with its view models while the fragment's lifecycle is at
 * least CREATED. Each time it reaches that state, onScope launches one coroutine per flow: list
 * state, clicked item, favourite changes, connection info and selected filters. repeatOnLifecycle
 * cancels them all when the state is left. Favourite events patch or drop rows in the adapter,
 * connection info moves the current-IP marker between rows, and filter lists drive the filter bar.
 */
package app.proxy.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.connect.ActionCollector
import app.connect.FavoriteEvent
import app.filter.lambda.FilterAdapter
import com.brarerex.android.client.R
import com.brarerex.android.domain.model.ConnectDataKt
import com.brarerex.android.domain.model.ConnectInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProxyListUpdater(
    private val viewModel: FavoriteListFragment,
    continuation: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectWhileCreated()

    suspend fun onFavoriteEvent(event: FavoriteEvent) {
        val adapter = viewModel.getFavoriteAdapter()
        val targetId = event.favoriteId
        val isFav = event.isFavorite
        // Rows are rebuilt rather than changed in place, so the adapter's diff sees a new item for
        // the toggled proxy while every other item keeps its identity.
        val updated = adapter.currentList.map { item ->
            if (item is ProxyRowItem && item.proxy.id == targetId) {
                ProxyRowItem(item.proxy.copy(isFavorite = isFav))
            } else item
        }
        adapter.submitList(updated)

        // When the proxy leaves the favourites list, a selection that points at it is cleared
        // before its row is filtered out.
        if (event.removeFromFavoritesList) {
            val vvm = viewModel.getViewModel()
            if (vvm.clickedItemSource.value == targetId) {
                viewModel.clearSelection()
            }
            val prev = viewModel.getFavoriteAdapter()
            prev.submitList(prev.currentList.filterNot { it is ProxyRowItem && it.proxy.id == targetId })
        }
    }

    suspend fun onConnectInfo(info: ConnectInfo?) {
        val adapter = viewModel.getFavoriteAdapter()
        val currentId = info?.connectData?.let { ConnectDataKt.getActiveProxy(it) }?.id
        // The previous id is read before it is overwritten, so both the old and the new row can be
        // rebound; if they are the same row, it is notified twice.
        val oldId = adapter.currentIpId
        adapter.currentIpId = currentId
        val currentList = adapter.currentList
        val idxOld = currentList.indexOfFirst { it is ProxyRowItem && it.proxy.id == oldId }
        val idxNew = currentList.indexOfFirst { it is ProxyRowItem && it.proxy.id == currentId }
        // Rebind only the current-IP indicator of the previous and the new active row
        if (idxOld != -1) adapter.notifyItemChanged(idxOld, "payload_current_ip")
        if (idxNew != -1) adapter.notifyItemChanged(idxNew, "payload_current_ip")
    }

    suspend fun onList(list: List<String>) {
        val binding = viewModel.getBinding()
        // An empty filter list hides the filter bar and shows the unselected icon, and any entry
        // shows both the bar and the selected icon.
        binding.constFilter.apply { visibility = if (list.isEmpty()) View.GONE else View.VISIBLE }
        binding.ivFilter.setImageResource(if (list.isEmpty()) R.drawable.ic_filter else R.drawable.ic_filter_selected)
        (viewModel.filterAdapterLazy.value as FilterAdapter).submitList(list)
    }

    suspend fun onScope(lifecycleScope: CoroutineScope) {
        // collectLatest cancels a handler that is still running when a newer value arrives, so
        // only the latest state is applied.
        lifecycleScope.launch { viewModel.getViewModel().stateSource.collectLatest { viewModel.onCombinedFlow(it as ListState) } }
        lifecycleScope.launch {
            viewModel.getViewModel().clickedItemSource.collect(ActionCollector(2, viewModel))
        }
        lifecycleScope.launch { viewModel.getProxyViewModel().countryFlow.collectLatest { onFavoriteEvent(it) } }
        lifecycleScope.launch { viewModel.getProxyViewModel().connectInfo.collectLatest { onConnectInfo(it) } }
        lifecycleScope.launch { viewModel.getViewModel().selectedFilters.collectLatest { onList(it as List<String>) } }
    }

    suspend fun collectWhileCreated() {
        viewModel.repeatOnLifecycle(Lifecycle.State.CREATED) { onScope(this) }
    }

}
