/*
 * Loads proxies with one fixed set of filter values into one of two view models. One path fetches
 * the whole proxy list in a single request; the other fetches the 24h list one page at a time.
 * Both publish either the items or an error message derived from the failure, with a load-failed
 * string as fallback. Paging state lives on TodayListViewModel and is reset whenever the filters
 * differ from those of the previous call: page, endReached, loading, the accumulated items and the
 * last filters.
 */
package app.proxy2

import app.launch.BaseViewModel
import app.todaylist.TodayListViewModel
import app.todaylist.ListItem
import app.todaylist.LoadingState as TodayLoadingState
import app.todaylist.SuccessState as TodaySuccessState
import app.todaylist.ErrorState as TodayErrorState
import app.todaylist.ProxyListItem
import app.util.UiMessages
import app.proxy.ui.FilterQuery
import com.brarerex.android.client.R
import com.brarerex.android.domain.model.ProxyItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Holds one set of filter values; each load call uses them for its request and for publishing
 * state to the given view model. kind 0 loads the proxy list into a ProxyListViewModel, any other
 * kind the next 24h page into a TodayListViewModel.
 */
class ProxyLoadCoroutine(
  private val owner: BaseViewModel,
  private val filterCountry: String?,
  private val filterType: String?,
  private val filterLevel: String?,
  private val filterSort: String?,
  private val filterRegion: String?,
  private val filterTag: String?,
  continuation: Continuation<Unit>?,
  private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
  /**
   * kind 0 needs a ProxyListViewModel owner and any other kind a TodayListViewModel; otherwise the
   * cast fails.
   */
  override suspend fun invoke(scope: CoroutineScope) =
    if (kind == 0) loadProxies() else loadItems(owner as TodayListViewModel)

  suspend fun loadProxies() {
    val viewModel = owner as ProxyListViewModel
    val repo = viewModel.repository
    // The loading state is shown before the request, then replaced by either the list or the
    // error.
    viewModel.stateFlow.value = LoadingState.INSTANCE
    repo.fetchProxyList(filterCountry, filterType, filterLevel, filterSort, filterRegion, filterTag)
      .onSuccess { list -> viewModel.stateFlow.value = SuccessState(list) }
      .onFailure { e ->
        viewModel.stateFlow.value =
          ErrorState(UiMessages.toUiMessage(e, R.string.message_load_proxies_failed))
      }
  }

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
      // After an empty page has been seen, calls return without a request until the filters
      // change.
      if (vm.endReached) {
          return
      }
      // Later pages keep the loaded items visible with a trailing loader entry instead of a full
      // loading state.
      if (vm.page == 1) {
          vm.itemsState.value = TodayLoadingState.INSTANCE
      } else {
          vm.itemsState.value = TodaySuccessState(
              ArrayList(items.map { ProxyListItem(it as ProxyItem) } + ListItem.Loader),
          )
      }

      val pageSize = vm.pageSize
      vm.repository.fetchTodayProxies(vm.page, pageSize, filterCountry, filterType, filterLevel, filterSort, filterRegion, filterTag)
      .onSuccess { pageItems ->
          // An empty page means there is nothing more to load.
          if (pageItems.isEmpty()) vm.endReached = true
          // Pages are appended, so with pageSize 20 and three full pages the published list holds
          // 60 items.
          items.addAll(pageItems)
          vm.itemsState.value = TodaySuccessState(
              ArrayList(items.map { ProxyListItem(it as ProxyItem) }),
          )
          // The page advances only on success, so a failed page is requested again by the next
          // call.
          vm.page++
          vm.loading = false
      }
      .onFailure { error ->
          vm.itemsState.value = TodayErrorState(
              UiMessages.toUiMessage(error, R.string.message_load_proxies_failed),
          )
          // On failure the accumulated items are kept, but the published state shows only the
          // error.
          vm.loading = false
      }
    }
}
