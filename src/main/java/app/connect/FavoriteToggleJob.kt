/*
 * Sends a delayed favorite change for one proxy, using settingsStore when adding and
 * favoritesStore when removing, and rolls the local favorite state back if the call fails.
 */
package app.connect

import com.brarerex.android.domain.model.ProxyItem
import kotlinx.coroutines.delay

internal suspend fun ProxyViewModel.runFavoriteToggle(item: ProxyItem, add: Boolean) {
    // Short pause before the change is sent.
    delay(500)
    val result = if (add) settingsStore.fetchFlag(item.id) else favoritesStore.fetchFlag(item.id)
    if (result.isSuccess) {
  if (!add) countryEvents.emit(FavoriteEvent(item.id, false, true))
}

    if (result.exceptionOrNull() != null) {
      // On failure, restore the item's original favorite state.
      favoriteOverrides[item.id] = item.isFavorite
      val current = connectInfoState.value
      if (current != null) {
        // Reapplies the overrides so the shown info matches the restored flag.
        connectInfoState.value = applyFavorites(current)
      }

      countryEvents.emit(FavoriteEvent(item.id, item.isFavorite, false))
    }

    // Removed on success and failure alike.
    jobsByProxyId.remove(item.id)
}
