/*
 * Collects the splash view model's events while the fragment is at least CREATED, passing each one
 * to an ActionCollector; invoke simply delegates to run.
 */
package splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import app.connect.ActionCollector

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import com.brarerex.android.client.screen.splash.SplashFragment

class SplashLifecycleTask @JvmOverloads constructor(private val fragment: SplashFragment, completion: Continuation<Unit>? = null, kind: Int = 1) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // repeatOnLifecycle restarts this block each time the lifecycle reaches CREATED again, and
        // returns only once the fragment is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            (fragment.viewModel.value as SplashViewModel).events.collect(
                ActionCollector(7, fragment)
            )
        }
    }

}
