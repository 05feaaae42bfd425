package app.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.q_2
import androidx.lifecycle.repeatOnLifecycle
import com.brarerex.android.client.screen.login.LoginFragment
import kotlinx.coroutines.CoroutineScope

// switchId selects which of the fragment's collections this instance runs.
class LoginStateCollector(
    private val fragment: LoginFragment,
    private val switchId: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs one collection chosen by switchId. Cases 0 and 1 suspend until their flow ends or the
     * scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (switchId) {
            0 -> {
                val viewModel = fragment.loginViewModel.value as LoginViewModel
                viewModel.events.collect(LoginEventCollector(fragment, 0))
            }

            1 -> {
                val viewModel = fragment.loginViewModel.value as LoginViewModel
                viewModel.uiState.collect(LoginEventCollector(fragment, 1))
            }

            else -> {
                // Any switchId other than 0 or 1 lands here. repeatOnLifecycle restarts the block
                // each time the fragment reaches CREATED and cancels it when it drops below.
                fragment.repeatOnLifecycle(Lifecycle.State.CREATED, q_2(fragment, null, 3))
            }
        }
    }
}
