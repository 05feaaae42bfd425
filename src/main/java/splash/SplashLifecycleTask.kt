package splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import app.connect.ActionCollector

import com.brarerex.android.client.screen.splash.SplashFragment

class SplashLifecycleTask(private val fragment: SplashFragment) {
    suspend fun run() {
        // Collection stops when the fragment drops below CREATED and starts again each time it
        // returns to CREATED.
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.viewModel.value.events.collect(
                ActionCollector(7, fragment)
            )
        }
    }

}
