/*
 * Collects the login view model's flows for the fragment, with switchId choosing the role: 0
 * collects events, 1 collects loading, and any other value launches both as child coroutines. The
 * combined form runs inside repeatOnLifecycle(CREATED), so both collections stop when the
 * lifecycle falls below CREATED and restart when it returns.
 */
package app.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brarerex.android.client.screen.login.LoginFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// switchId selects which of the fragment's collections this instance runs.
class LoginStateCollector(
    private val fragment: LoginFragment,
    completion: Continuation<Unit>?,
    private val switchId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (switchId) {
            0 -> {
                val viewModel = fragment.getViewModel() as LoginViewModel
                viewModel.events.collect(LoginEventCollector(fragment, 0))
            }

            1 -> {
                val viewModel = fragment.getViewModel() as LoginViewModel
                viewModel.loading.collect(LoginEventCollector(fragment, 1))
            }

            else -> {
                fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch(block = LoginStateCollector(fragment, null, 0))
                    launch(block = LoginStateCollector(fragment, null, 1))
                }
            }
        }
    }
}
