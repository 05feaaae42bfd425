package app.todaylist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.connect.ActionCollector
import com.brarerex.android.client.screen.today_list.TodayListFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine body of TodayListFragment picked by kind: 0 to 5 run one of the collectors below, any
 * other kind (6) runs all of them while the fragment is started.
 */
class TodayListCollector(
    private val fragment: TodayListFragment,
    continuation: Continuation<Unit>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> fragment.collectUserInfo()
            1 -> fragment.collectActions()
            2 -> fragment.collectNumberOfIps()
            3 -> fragment.collectFavorites()
            4 -> fragment.collectActiveProxy()
            5 -> fragment.collectFilterList()
            else -> fragment.collectWhenStarted()
        }
    }
}

internal suspend fun TodayListFragment.collectUserInfo() {
    // collectLatest cancels an unfinished update when a newer value arrives.
    getFilterViewModel().userInfoState.collectLatest { updateNumberOfIps(it) }
}

// The actions flow never completes, so this never returns
internal suspend fun TodayListFragment.collectActions(): Nothing {
    getProxyViewModel().pendingAction.collect(ActionCollector(8, this))
}

internal suspend fun TodayListFragment.collectNumberOfIps() {
    getFilterViewModel().userInfoState.asStateFlow().collectLatest { updateNumberOfIps(it) }
}

internal suspend fun TodayListFragment.collectFavorites() {
    getFilterViewModel().countryFlow.collectLatest { updateFavorite(it) }
}

internal suspend fun TodayListFragment.collectActiveProxy() {
    getFilterViewModel().connectInfo.collectLatest { updateActive(it) }
}

internal suspend fun TodayListFragment.collectFilterList() {
    getProxyViewModel().selectedIds.collectLatest { updateFilterList(it as List<String>) }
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
