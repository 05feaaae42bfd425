package app.launch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.connect.FavoriteUpdater
import com.brarerex.android.domain.model.UIMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Base of the app's view models: a loading flag, a stream of messages for the screen, and one
 * launcher for the view model's coroutines.
 */
abstract class BaseViewModel : ViewModel() {
    val loading = MutableStateFlow(false)
    val messages = MutableSharedFlow<UIMessage>()

    /**
     * Runs block in viewModelScope. With showLoading the loading flag is set around it; errors
     * other than cancellation are swallowed.
     */
    fun launch(showLoading: Boolean, block: suspend () -> Any?): Job =
        viewModelScope.launch { FavoriteUpdater().runWithLoading(this@BaseViewModel, showLoading) { block() } }
}
