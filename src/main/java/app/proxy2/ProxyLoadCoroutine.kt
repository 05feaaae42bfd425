package app.proxy2

import app.todaylist.TodayListViewModel
import app.todaylist.ListItem
import app.todaylist.TodayListItemsUiState
import app.util.toUiMessage
import app.proxy.ui.FilterQuery
import com.brarerex.android.client.R

/**
 * Holds one set of filter values; each load call uses them for its request and for publishing
 * state to the given view model.
 */
class ProxyLoadCoroutine(
  private val viewModel: ProxyListViewModel,
  private val filterCountry: String,
  private val filterType: String,
  private val filterLevel: String,
  private val filterSort: String,
  private val filterRegion: String,
  private val filterTag: String,
) {
  suspend fun loadProxies() {
    val repo = viewModel.repository
    // Loading is published before the request, so the view shows progress until Success or Error
    // replaces it.
    viewModel.uiStateFlow.value = RalveVikState.Loading
    repo.fetchProxyList(filterCountry, filterType, filterLevel, filterSort, filterRegion, filterTag)
      .onSuccess { list -> viewModel.uiStateFlow.value = RalveVikState.Success(list) }
      .onFailure { e ->
        viewModel.uiStateFlow.value =
          RalveVikState.Error(toUiMessage(e, R.string.message_load_proxies_failed))
      }
  }

  /**
   * Each call loads vm.page into vm.loadedItems and then advances the page.
   */
  suspend fun loadItems(vm: TodayListViewModel) {
    val items = vm.loadedItems
      // A changed filter restarts paging from the first page.
      if (FilterQuery(filterCountry, filterType, filterLevel, filterSort, filterRegion, filterTag) != vm.filters) {
          vm.page = 1
          vm.endReached = false
          vm.loading = false
          items.clear()
          vm.filters = FilterQuery(filterCountry, filterType, filterLevel, filterSort, filterRegion, filterTag)
      }
      // Once the end is reached, no request is made and the shown state stays as it is.
      if (vm.endReached) {
          return
      }
      // The first page replaces everything with Loading. Later pages keep the loaded rows and add
      // a trailing Loader row.
      if (vm.page == 1) {
          vm.itemsState.value = TodayListItemsUiState.Loading
      } else {
          vm.itemsState.value = TodayListItemsUiState.Success(
              items.map { ListItem.ProxyListItem(it) } + ListItem.Loader,
          )
      }

      val pageSize = vm.pageSize
      vm.localRepository.fetchTodayProxies(vm.page, pageSize, filterCountry, filterType, filterLevel, filterSort, filterRegion, filterTag)
      .onSuccess { pageItems ->
          // An empty page means there is nothing more to load.
          if (pageItems.isEmpty()) vm.endReached = true
          // An empty page is still republished, so the trailing Loader row goes away.
          items += pageItems
          vm.itemsState.value = TodayListItemsUiState.Success(
              items.map { ListItem.ProxyListItem(it) },
          )
          // The page advances only on success, so the next call after a failure retries the same
          // page.
          vm.page++
          vm.loading = false
      }
      .onFailure { error ->
          vm.itemsState.value = TodayListItemsUiState.Error(
              toUiMessage(error, R.string.message_load_proxies_failed),
          )
          vm.loading = false
      }
    }
}
