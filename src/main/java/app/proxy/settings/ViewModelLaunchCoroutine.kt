package app.proxy.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.connect.ActionCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * kind 0 renders the form state, 1 handles the save results and any other kind runs both while the
 * fragment is started.
 */
class ViewModelLaunchCoroutine(
  private val fragment: ProxySettingsFragment,
  continuation: Continuation<Unit>?,
  private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = when (kind) {
    0 -> launchState()
    1 -> launchEvents()
    else -> launchLifecycle()
  }

  suspend fun launchState() {
    val vm = fragment.getViewModel()
    // This suspends for as long as the flow is active and renders every state it emits.
    vm.uiState.collect(ActionCollector(4, fragment))
  }

  suspend fun launchLifecycle() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Collection runs only while the fragment is at least STARTED. It is cancelled on stop
            // and restarted on the next start.
            launch { launchState() }
            launch { launchEvents() }
        }
  }

  @Suppress("UNCHECKED_CAST")
  suspend fun launchEvents() {
    val vm = fragment.getViewModel()
    // A newer event cancels any unfinished handling of the previous one. Each save result is
    // applied by ApplySettingsCoroutine.
    vm.eventFlow.collectLatest(ApplySettingsCoroutine(fragment, null) as suspend (Any?) -> Unit)
  }

}
