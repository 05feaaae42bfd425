/*
 * Routes each value from a collected flow to one handler picked by caseId, with target cast to the
 * type that case expects. The cases keep several things in step: connect info and the plan's IP
 * count, favorite flags in proxy lists, list selection with its slide-in action button, proxy
 * settings fields, the installed-app list, splash navigation and a progress indicator. Pairing a
 * caseId with the wrong target or value type fails at the cast on the first emission.
 */
package app.connect

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.auth.sync.SplitTunnelViewModel
import app.connect2.ConnectFragment
import app.di.ForceUpdateArgs
import app.launch.BaseBindingFragment
import app.proxy.settings.ProxySettingsFragment
import app.proxy.settings.SettingUiState
import app.proxy.ui.FavoriteListFragment
import app.proxy.ui.ProxyRowItem
import app.proxy2.ProxyListFragment
import app.todaylist.ProxyListItem
import com.brarerex.android.client.R
import com.brarerex.android.client.screen.activity.MainActivity
import com.brarerex.android.client.screen.proxy_hub.BrariRixFragment
import com.brarerex.android.client.screen.splash.SplashFragment
import com.brarerex.android.client.screen.today_list.TodayListFragment
import com.brarerex.android.client.screen.two_fa.TwoFAFragment
import com.brarerex.android.domain.model.AppInstalled
import com.brarerex.android.domain.model.ConnectInfo
import com.brarerex.android.domain.model.Event
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import splash.ConnectionState
import splash.SplashEvent

/**
 * caseId is fixed for the collector's life, so every emitted value goes through the same branch
 * against the same target.
 */
class ActionCollector(private val caseId: Int, private val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
     // Ids outside 0 to 8 and 10, including 9, reach the empty else and the value is ignored.
     when (caseId) {
       0 -> {
        val info = value as ConnectInfo?
val vm = target as ProxyViewModel
if (info != null) {
  // Read the previousDirectProxy flag and clear it in one step.
  val wasFallback = vm.vpnController.previousDirectProxy
  vm.vpnController.previousDirectProxy = false

  if (wasFallback) {
    // Count the used IP slot locally.
    val ui = vm.userInfoState.value
    val plan = ui?.plan
    // Decrements only when the plan reports at least one IP, so 3 becomes 2 and 0 stays 0; a
    // missing user or plan leaves the state alone.
    if (ui != null && plan != null && plan.numIps > 0) {
      vm.userInfoState.value =
        ui.copy(plan = plan.copy(numIps = plan.numIps - 1))
    }
  }

  // The reduced count is written before the connect info is handed on, and the refresh below
  // starts only after both.
  ProxyViewModel.onConnectInfo(vm, info)

  if (wasFallback) {
    // Launched in the view model's scope, so the refresh runs on after this emit returns.
    vm.viewModelScope.launch { vm.refreshAfterConnect() }
}
} else {
  // A null value only clears the stored connect info; the fallback flag is left as it was.
  vm.connectInfoState.value = info
}
      }
       1 -> {
        val event = value as FavoriteEvent
        val vm = target as ConnectFragment
        val viewModel = vm.getViewModel()
        val favoriteId = event.favoriteId
        val isFavorite = event.isFavorite
        val stateFlow = viewModel.countryCodeState
        val currentData = stateFlow.value
        if (currentData != null) {
          // Only the proxy whose id matches is copied; e.g. event (B, true) on [A, B(false)] gives
          // [A, B(true)].
          val updatedProxies = currentData.proxies.map { proxy ->
            if (proxy.id == favoriteId) proxy.copy(isFavorite = isFavorite) else proxy
          }
          // When no proxy matches or the flag already had that value, the mapped list equals the
          // old one and the state is not written.
          if (updatedProxies != currentData.proxies) {
            stateFlow.value = currentData.copy(proxies = updatedProxies)
          }
        }
      }
       2 -> {
        val proxyId = value as String?
        val fragment = target as FavoriteListFragment
        fragment.binding.textSelected.text =
          fragment.getString(if (proxyId != null) R.string.label_selected else R.string.label_select)

    // Update adapter selection
    val oldId = fragment.favoriteAdapter.selectedId
    fragment.favoriteAdapter.selectedId = proxyId

    // Only ProxyRowItem rows are searched; -1 means the id is not in the list, and that row is
    // then not refreshed.
    val oldPos = fragment.favoriteAdapter.currentList.indexOfFirst {
      it is ProxyRowItem && it.proxy.id == oldId
    }
    val newPos = fragment.favoriteAdapter.currentList.indexOfFirst {
      it is ProxyRowItem && it.proxy.id == proxyId
    }

    // The payload lets the adapter rebind just the selection mark; if the old and new ids are the
    // same row, it is notified twice.
    if (oldPos != -1) fragment.favoriteAdapter.notifyItemChanged(
      oldPos,
      "payload_selection"
    )
    if (newPos != -1) fragment.favoriteAdapter.notifyItemChanged(
      newPos,
      "payload_selection"
    )

    if (proxyId != null) {
      // The slide-in runs only while the button is hidden, so picking another proxy while it shows
      // does not replay it.
      if (fragment.binding.btnConnect.visibility != View.VISIBLE) {
        fragment.binding.btnConnect.apply {
          // Any running animation is cancelled, and the button starts dp_80 below its place and
          // rises to 0 over 250 ms.
          animate().cancel()
          translationY = fragment.resources.getDimension(R.dimen.dp_80)
          visibility = View.VISIBLE
          isEnabled = true
          animate()
            .translationY(0f)
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .start()
        }
      }
    } else {
      // Clearing the selection leaves hiding the button to the fragment.
      fragment.hideConnectButton()
    }
      }
       3 -> {
        val id = value as String?
        val fragment = target as ProxyListFragment
        fragment.binding.selectedText.text =
          fragment.getString(if (id != null) R.string.label_selected else R.string.label_select)

        // Update adapter selection
        val oldId = fragment.proxyAdapter.selectedId
        fragment.proxyAdapter.selectedId = id

        // Unlike the favorites list, every item here is matched on its own id with no type check.
        val oldPos = fragment.proxyAdapter.currentList.indexOfFirst { it.id == oldId }
        val newPos = fragment.proxyAdapter.currentList.indexOfFirst { it.id == id }

        if (oldPos != -1) fragment.proxyAdapter.notifyItemChanged(
          oldPos,
          "payload_selection"
        )
        if (newPos != -1) fragment.proxyAdapter.notifyItemChanged(
          newPos,
          "payload_selection"
        )

        if (id != null) {
          if (fragment.binding.connectButton.visibility != View.VISIBLE) {
            fragment.binding.connectButton.apply {
              animate().cancel()
              translationY = fragment.resources.getDimension(R.dimen.dp_80)
              visibility = View.VISIBLE
              isEnabled = true
              animate()
                .translationY(0f)
                .setDuration(250)
                .setInterpolator(DecelerateInterpolator())
                .start()
            }
          }
        } else {
          fragment.animateConnectOut()
        }
      }
       4 -> {
        val state = value as SettingUiState
        val fragment = target as ProxySettingsFragment
        // With no setting in the state, nothing on screen changes, including the save bar.
        state.setting?.let {
        val delay = it.delayTime
        fragment.binding.autoRefreshSwitch.isChecked = it.autoRefresh
        fragment.binding.delayEdit.setText(delay.toString())
        // Puts the cursor at the end of the text just set.
        fragment.binding.delayEdit.setSelection(fragment.binding.delayEdit.text.length)
        fragment.binding.delayMessage.text = fragment.getString(R.string.message_delay_time, delay.toString())
        fragment.binding.maxRefreshEdit.setText(it.maximumRefresh.toString())
        fragment.binding.maxRefreshEdit.setSelection(fragment.binding.maxRefreshEdit.text.length)
        fragment.showSelectedCountry(it.selectedCountry)

        // Showing slides the bar back to its resting position over 250 ms.
        if (state.isSaveVisible) {
          fragment.binding.saveContainer.apply {
            visibility = View.VISIBLE
            animate().translationY(0f)
              .setDuration(250)
              .setInterpolator(DecelerateInterpolator())
              .start()
          }
        } else {
          // The hide starts only from the fully shown position; a bar already moved off or still
          // sliding is left alone.
          if (fragment.binding.saveContainer.translationY == 0f) {
            // Slides down by one and a half times its height over 200 ms, e.g. 360 px for a 240 px
            // bar, and becomes GONE only when the slide ends.
            fragment.binding.saveContainer.animate()
              .translationY(fragment.binding.saveContainer.height * 1.5f)
              .setDuration(200)
              .withEndAction {
                fragment.binding.saveContainer.visibility = View.GONE
              }.start()
          }
        }
        }
      }
       5 -> {
        @Suppress("UNCHECKED_CAST")
        val list = value as List<AppInstalled>
        val vm = target as SplitTunnelViewModel
        // Leave this app itself out of the list.
        vm.installedApps = list.filter { it.packageName != vm.appPackageName }
        // Published after the assignment so the new state carries the filtered list.
        vm.publishState()
      }
       6 -> {
        val event = value as FavoriteEvent
        val viewModel = (target as BrariRixFragment).getViewModel()
        val favoriteId = event.favoriteId
        val isFavorite = event.isFavorite
        val stateFlow = viewModel.ipInfoState
        val currentData = stateFlow.value
        if (currentData != null) {
          val updatedProxies = currentData.proxies.map { proxy ->
            if (proxy.id == favoriteId) proxy.copy(isFavorite = isFavorite) else proxy
          }
          if (updatedProxies != currentData.proxies) {
            stateFlow.value = currentData.copy(proxies = updatedProxies)
          }
        }
      }
       7 -> {
        val event = value as Event<*>
val fragment = target as SplashFragment
// A null result or an event not listed here falls to else and nothing happens.
when (val action = event.getContentIfNotHandled() as SplashEvent?) {
  ConnectionState.Connected -> BaseBindingFragment.dispatchAction(fragment, R.id.goToContainer)
  ConnectionState.Disconnected -> BaseBindingFragment.dispatchAction(fragment, R.id.goToWelcome)
  is SplashEvent.ForceUpdate -> {
    // The version and a true flag go into ForceUpdateArgs, which travels as the destination's
    // bundle.
    val args = ForceUpdateArgs(action.version, true)
    try {
      NavHostFragment.findNavController(fragment).navigate(R.id.goToForceUpdateBottomSheet, args.toBundle())
    } catch (_: Exception) {
      // ignore navigation errors
    }
  }
  else -> Unit
}
      }
       8 -> {
        val proxyId = value as String?
        val fragment = target as TodayListFragment
        // The previous id is read before it is replaced so its row can be refreshed as well.
        val oldId = fragment.getResultAdapter().selectedId

        fragment.getResultAdapter().selectedId = proxyId

        // Local helper because this adapter mixes item types; only ProxyListItem rows can match.
        fun indexOfProxyId(id: String?): Int {
          return fragment.getResultAdapter().currentList.indexOfFirst { item ->
            item is ProxyListItem && item.item.id == id
          }
        }

        val oldPos = indexOfProxyId(oldId)
        val newPos = indexOfProxyId(proxyId)

        if (oldPos != -1) {
          fragment.getResultAdapter().notifyItemChanged(oldPos, "payload_selection")
        }
        if (newPos != -1) {
          fragment.getResultAdapter().notifyItemChanged(newPos, "payload_selection")
        }

        if (proxyId != null) {
          if (fragment.binding.reuseButton.visibility != View.VISIBLE) {
            fragment.binding.reuseButton.apply {
              animate().cancel()
              translationY = fragment.resources.getDimension(R.dimen.dp_80)
              visibility = View.VISIBLE
              isEnabled = true
              animate()
                .translationY(0f)
                .setDuration(250)
                .setInterpolator(DecelerateInterpolator())
                .start()
            }
          }
        } else {
          fragment.hideSaveButton()
        }
      }
       10 -> {
        val isLoading = value as Boolean
// When the fragment's activity is not a MainActivity, the loading flag is dropped.
val fragment = target as TwoFAFragment

(fragment.activity as? MainActivity)?.setProgressVisible(isLoading)
      }
       else -> {
      }
     }
  }
}
