package app.proxy.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class ViewModelLaunchCoroutine(
  private val fragment: ProxySettingsFragment,
) {
  suspend fun launchState() {
    val vm = fragment.getViewModel()
    // This suspends for as long as the flow is active and renders every state it emits.
    vm.uiState.collect { state -> fragment.render(state) }
  }

  suspend fun launchLifecycle() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Collection runs only while the fragment is at least STARTED. It is cancelled on stop
            // and restarted on the next start.
            fragment.getViewModel().uiState.collect {}
        }
  }

  suspend fun launchEvents() {
    val vm = fragment.getViewModel()
    // A newer event cancels any unfinished handling of the previous one.
    vm.events.collectLatest { event ->
      when (event) {
        is ProxySettingsEvent.ProxyListDownloadResult -> {
          val snackbar = resolveSnackbar(event.toSettingsResultState(fragment.requireContext()))
          com.google.android.material.snackbar.Snackbar.make(
              fragment.binding.root,
              fragment.requireContext().getString(snackbar.messageRes),
              com.google.android.material.snackbar.Snackbar.LENGTH_LONG,
          ).apply {
              // A Retry action is added only when the result carries a label.
              if (snackbar.actionLabelRes != null) {
                  setAction(fragment.requireContext().getString(snackbar.actionLabelRes)) { vm.retrySave() }
              }
          }.show()
        }
          is ProxySettingsEvent.CountrySelection -> Unit

          is ProxySettingsEvent.CountrySelectionScreen -> Unit
      }
    }
  }
}
