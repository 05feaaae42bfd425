package app.todaylist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.connect.ActionCollector
import com.brarerex.android.client.screen.today_list.TodayListFragment
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun TodayListFragment.collectUserInfo() {
    // collectLatest cancels an unfinished showUserInfo when a newer value arrives.
    proxyViewModel.userInfo.collectLatest { showUserInfo(it) }
}

// The actions flow never completes, so this never returns
internal suspend fun TodayListFragment.collectActions(): Nothing {
    proxyViewModel.actions.collect(ActionCollector(8, this))
}

internal suspend fun TodayListFragment.collectNumberOfIps() {
    filterViewModel.userInfo.asStateFlow().collectLatest { updateNumberOfIps(it) }
}

internal suspend fun TodayListFragment.collectFavorites() {
    filterViewModel.favoriteEvents.collectLatest { updateFavorite(it) }
}

internal suspend fun TodayListFragment.collectActiveProxy() {
    filterViewModel.connectInfo.collectLatest { updateActive(it) }
}

internal suspend fun TodayListFragment.collectFilterList() {
    proxyViewModel.filterList.collectLatest { updateFilterList(it) }
}

// Runs all collectors while the fragment is at least started
internal suspend fun TodayListFragment.collectWhenStarted() {
    // Collectors are cancelled when the fragment stops and relaunched on each start; this call
    // suspends until the lifecycle is destroyed.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Collectors are launched into this block's scope, so they end with it.
        launchCollectors(this)
    }
}
