package app.ralvevik

import app.proxy.settings.ProxySettingsViewModel
import app.proxy.settings.SettingUiState
import com.brarerex.android.client.screen.proxy.ProxyFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * kind 0 receives the proxy settings state: while the settings page holds unsaved edits the pager
 * cannot be swiped away from it. kind 1 is the body run on each lifecycle start, which launches
 * that collection.
 */
class ProxyFragmentCollector(
    private val fragment: ProxyFragment,
    private val kind: Int
) : FlowCollector<Any?>, suspend (CoroutineScope) -> Unit {

    override suspend fun emit(value: Any?) {
        val state = value as SettingUiState
        fragment.binding.viewPager.isUserInputEnabled = !state.isSaveVisible
    }

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            (fragment.`tabsViewModel$delegate`.value as ProxySettingsViewModel).uiState.collect(ProxyFragmentCollector(fragment, 0))
        }
    }
}
