package app.todaylist

import android.view.View
import app.connect.FavoriteEvent
import com.brarerex.android.client.R
import com.brarerex.android.client.screen.today_list.TodayListFragment
import com.brarerex.android.domain.model.ConnectInfo
import com.brarerex.android.domain.model.LocationModel
import com.brarerex.android.domain.model.UserInfo
import com.brarerex.android.domain.model.activeProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun TodayListFragment.updateFavorite(favorite: FavoriteEvent) {
    val adapter = proxyAdapter
    val id = favorite.id
    val isFavorite = favorite.isFavorite
    // A new list is built rather than editing currentList; only the row with the matching id gets
    // a copy, and other items are reused as they are.
    val list = adapter.currentList.map { item ->
        if (item is ProxyListItem && item.proxy.id == id) {
            ProxyListItem(item.proxy.copy(isFavorite = isFavorite))
        } else {
            item
        }
    }
    adapter.submitList(list)
}

internal fun TodayListFragment.updateActive(active: ConnectInfo?) {
    val adapter = proxyAdapter
    val activeId = active?.connectData?.activeProxy?.id
    // The old id is read before it is overwritten so that its row can drop the marker.
    val previousId = adapter.activeProxyId
    adapter.activeProxyId = activeId
    val previousPosition = adapter.currentList.indexOfFirst { it is ProxyListItem && it.proxy.id == previousId }
    val currentPosition = adapter.currentList.indexOfFirst { it is ProxyListItem && it.proxy.id == activeId }
    // Only the rows whose current-IP marker changed are rebound
    if (previousPosition != -1) {
        adapter.notifyItemChanged(previousPosition, "payload_current_ip")
    }
    if (currentPosition != -1) {
        adapter.notifyItemChanged(currentPosition, "payload_current_ip")
    }
}

internal fun TodayListFragment.updateFilterList(filterList: List<LocationModel>) {
    binding.filterLayout.visibility = if (filterList.isEmpty()) View.GONE else View.VISIBLE
    binding.filterIcon.setImageResource(
        if (filterList.isEmpty()) R.drawable.ic_filter else R.drawable.ic_filter_selected
    )
    filterAdapter.setFiltersList(filterList)
}

internal fun TodayListFragment.updateNumberOfIps(userInfo: UserInfo?) {
    // A null user, plan or numIps is displayed as "0".
    val numberOfIps = userInfo?.plan?.numIps?.toString() ?: ""
    binding.planInfo.numberOfIps.text = if (numberOfIps.isEmpty()) "0" else numberOfIps
}

internal fun TodayListFragment.launchCollectors(scope: CoroutineScope) {
    scope.launch { collectUserInfo() }
    // collectActions never returns, so each collector needs its own launch to run alongside the
    // others.
    scope.launch { collectActions() }
    scope.launch { collectNumberOfIps() }
    scope.launch { collectFavorites() }
    scope.launch { collectActiveProxy() }
    scope.launch { collectFilterList() }
}
