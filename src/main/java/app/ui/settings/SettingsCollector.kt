package app.ui.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.connect.ProxyViewModel
import com.brarerex.android.client.screen.settings.SettingsFragment
import com.brarerex.android.domain.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * The settings screen's collectors: kind 0 follows the user info, kind 1 the update state, and
 * any other kind starts both while the fragment is at least CREATED.
 */
class SettingsCollector(
    private val fragment: SettingsFragment,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> (fragment.authViewModelLazy.value as ProxyViewModel).userInfoState
                .collectLatest(SettingsFragmentObserver(fragment, null, 0) as suspend (UserInfo?) -> Unit)
            1 -> (fragment.settingsViewModelLazy.value as BrariRixViewModel).events
                .collectLatest(SettingsFragmentObserver(fragment, null, 1) as suspend (Any?) -> Unit)
            else -> fragment.repeatOnLifecycle(Lifecycle.State.CREATED, SettingsFragmentObserver(fragment, null, 2) as suspend CoroutineScope.() -> Unit)
        }
    }
}
