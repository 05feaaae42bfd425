package app.proxy2

import app.connect.FavoriteEvent
import app.databinding.ProxySearchBinding
import app.filter.lambda.FilterAdapter
import com.brarerex.android.client.R
import com.brarerex.android.domain.model.ProxyItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Holds several coroutine bodies of the proxy list screen; [index] selects the one that runs.
internal class ProxyFilterUpdate(private val owner: ProxyListFragment, continuation: Continuation<Unit>?, private val index: Int) : suspend (Any?) -> Unit {

    /**
     * [value] is an emitted item for bodies 0 and 1, the scope for body 2. None of the bodies
     * suspends.
     */
    override suspend fun invoke(value: Any?) {
        val i1 = 0
        when (index) {
            0 -> {
                val event = value as FavoriteEvent
                val adapter = owner.getProxyAdapter()
                val favoriteId = event.favoriteId
                val isFavorite = event.isFavorite
                val items: Iterable<ProxyItem> = adapter.currentList
                // Builds a new list rather than changing adapter.d.f in place. Every item whose id
                // matches is copied with the new flag; the rest are kept as the same instances.
                // For three items with the match second, only the second is replaced.
                val list = ArrayList<ProxyItem>(items.count())
                for (item in items) {
                    var proxy = item
                    if (proxy.id == favoriteId) {
                        proxy = proxy.copy(isFavorite = isFavorite)
                    }
                    list.add(proxy)
                }
                adapter.submitList(list)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<String>
                val view = (owner.getBinding() as ProxySearchBinding).filterIndicator
                // An empty filter list hides the indicator (8 is View.GONE) and shows ic_filter.
                // Otherwise the indicator is visible (0) and ic_filter_selected is shown.
                view.setVisibility(if (list.isEmpty()) 8 else i1)
                (owner.getBinding() as ProxySearchBinding).filterIcon.setImageResource(if (list.isEmpty()) R.drawable.ic_filter else R.drawable.ic_filter_selected)
                (owner.filterAdapterLazy.value as FilterAdapter).submitList(list)
            }
            else -> {
                val scope = value as CoroutineScope
                // Launches the bodies of ProxyRefreshTask as separate coroutines in the same scope.
                // Each collects its own source, and launch order implies no order of collection.
                scope.launch(block = ProxyRefreshTask(owner, null, 0))
                scope.launch(block = ProxyRefreshTask(owner, null, 2))
                scope.launch(block = ProxyRefreshTask(owner, null, 3))
                scope.launch(block = ProxyRefreshTask(owner, null, 5))
            }
        }
    }
}
