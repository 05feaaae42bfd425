/*
 * Drives a favorite toggle for a ProxyViewModel and wraps suspend work in the view model's loading
 * flag. updateFavorite first announces the change on countryEvents. It then replaces any toggle
 * job still running for that proxy id, so only the newest toggle per id keeps running.
 */
package app.connect

import androidx.lifecycle.viewModelScope
import app.launch.BaseViewModel
import com.brarerex.android.domain.model.ProxyItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class FavoriteUpdater {
    suspend fun updateFavorite(
        item: ProxyItem,
        owner: ProxyViewModel,
        notifyFlag: Boolean,
    ) {
        val event = FavoriteEvent(item.id, notifyFlag, false)
        owner.countryEvents.emit(event)
        owner.jobsByProxyId[item.id]?.cancel()
        owner.jobsByProxyId[item.id] =
            owner.viewModelScope.launch {
                owner.runFavoriteToggle(item, notifyFlag)
            }
    }

    suspend fun runWithLoading(
        owner: BaseViewModel,
        showLoading: Boolean,
        block: suspend () -> Unit,
    ) {
        if (showLoading) {
            owner.loading.value = true
        }
        try {
            block()
        } catch (error: Exception) {
            // Cancellation is rethrown so the caller's coroutine still stops; any other exception
            // is swallowed, and execution falls through to reset loading.
            if (error is CancellationException) throw error
        }
        if (showLoading) {
            owner.loading.value = false
        }
    }

}
