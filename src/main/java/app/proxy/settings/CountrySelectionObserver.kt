/*
 * Supplies the suspend block that observes the country dialog's list. Variant 0 collects the
 * country list with collector variant 0, and any other value runs collector variant 1 while the
 * dialog is at least CREATED.
 */
package app.proxy.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CountrySelectionObserver(
    private val dialog: SelectCountryDialog,
    continuation: Continuation<Unit>?,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = observe()

    @Suppress("UNCHECKED_CAST")
    suspend fun observe() {
        when (variant) {
            // collectLatest cancels the handling of a previous list when a newer one arrives, so
            // only the latest list is fully processed. The view model is read from the dialog's
            // countryViewModel and cast to CountryListViewModel.
            0 -> (dialog.countryViewModel.value as CountryListViewModel).countryStateFlow.collectLatest(SelectCountryCollector(dialog, null, 0) as suspend (Any?) -> Unit)
            else -> dialog.repeatOnLifecycle(Lifecycle.State.CREATED, SelectCountryCollector(dialog, null, 1) as suspend CoroutineScope.() -> Unit)
        }
    }
}
