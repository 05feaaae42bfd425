/*
 * Applies view-model state to the fragment's list and header views, and starts the coroutines that
 * feed them. launchCollectors starts seven collectors in the given scope, and each passes every
 * value it receives to an update function. These functions patch the result adapter's rows, rebind
 * changed rows, or set the filter and header views. updateFavorite and updateActive only work on
 * rows that collectItems has already submitted.
 */
package app.todaylist

import android.view.View
import app.connect.FavoriteEvent
import app.filter.lambda.FilterAdapter
import com.brarerex.android.client.R
import com.brarerex.android.client.screen.today_list.TodayListFragment
import com.brarerex.android.domain.model.ConnectDataKt
import com.brarerex.android.domain.model.ConnectInfo
import com.brarerex.android.domain.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun TodayListFragment.updateFavorite(favorite: FavoriteEvent) {
    val adapter = getResultAdapter()
    val id = favorite.favoriteId
    val isFavorite = favorite.isFavorite
    // Builds a new list in which the matching proxy row is a fresh copy with the new flag and
    // every other row keeps its identity, so submitList sees just that one row as changed.
    val list = adapter.currentList.map { item ->
        if (item is ProxyListItem && item.item.id == id) {
            ProxyListItem(item.item.copy(isFavorite = isFavorite))
        } else {
            item
        }
    }
    adapter.submitList(list)
}

internal fun TodayListFragment.updateActive(active: ConnectInfo?) {
    val adapter = getResultAdapter()
    // This is null when there is no ConnectInfo, no connectData or no active proxy, and then no
    // row matches currentPosition.
    val activeId = active?.connectData?.let { ConnectDataKt.getActiveProxy(it) }?.id
    val previousId = adapter.currentIpId
    adapter.currentIpId = activeId
    // The previous id is read before currentIpId is overwritten, so both the old and the new
    // marker rows can be found.
    val previousPosition = adapter.currentList.indexOfFirst { it is ProxyListItem && it.item.id == previousId }
    val currentPosition = adapter.currentList.indexOfFirst { it is ProxyListItem && it.item.id == activeId }
    // Only the rows whose current-IP marker changed are rebound
    if (previousPosition != -1) {
        adapter.notifyItemChanged(previousPosition, "payload_current_ip")
    }
    if (currentPosition != -1) {
        adapter.notifyItemChanged(currentPosition, "payload_current_ip")
    }
}

internal fun TodayListFragment.updateFilterList(filterList: List<String>) {
    // An empty list hides the filter bar and shows the plain filter icon.
    binding.constFilter.visibility = if (filterList.isEmpty()) View.GONE else View.VISIBLE
    binding.filterIcon.setImageResource(
        if (filterList.isEmpty()) R.drawable.ic_filter else R.drawable.ic_filter_selected
    )
    (tagAdapter.value as FilterAdapter).submitList(filterList)
}

internal fun TodayListFragment.updateNumberOfIps(userInfo: UserInfo?) {
    val numberOfIps = userInfo?.plan?.numIps?.toString() ?: ""
    // For example, numIps 5 shows "5", while a null user info or plan shows "0".
    binding.headerBinding.ipCountText.text = if (numberOfIps.isEmpty()) "0" else numberOfIps
}

// Renders each list state: the empty and loading views, the rows of a page, and the end of a
// pull-to-refresh once a page has loaded or failed.
internal suspend fun TodayListFragment.collectItems() {
    getProxyViewModel().items.collectLatest { state ->
        updateEmptyState(state as ItemsState)
        if (state is SuccessState) getResultAdapter().submitList(state.data as List<Any?>)
        // Other states leave the refresh spinner as it is.
        if (state is SuccessState || state is ErrorState) binding.swipeRefresh.isRefreshing = false
    }
}

internal fun TodayListFragment.launchCollectors(scope: CoroutineScope) {
    scope.launch { collectUserInfo() }
    scope.launch { collectItems() }
    scope.launch { collectActions() }
    scope.launch { collectNumberOfIps() }
    scope.launch { collectFavorites() }
    scope.launch { collectActiveProxy() }
    scope.launch { collectFilterList() }
}
