/*
 * Runs one of three observers of the filter dialog, chosen by kind, and each hands its values to a
 * FilterDialogCollector built with the same kind. Kinds 0 and 1 use collectLatest, so a new
 * countries list or items event cancels the collector that is still handling the previous one.
 */
package app.filter.lambda

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brarerex.android.client.screen.filter.FilterSelectDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.brarerex.android.domain.model.CountryItem
import com.brarerex.android.domain.model.Event
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/** Observes the filter dialog's state; [kind] selects what is collected. */
class FilterSelectCoroutine(
    @JvmField val dialog : FilterSelectDialog,
    completion : Continuation<Unit>?,
    @JvmField val kind : Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope : CoroutineScope) {
        when (kind) {
            0 -> {
                val dialog = this.dialog
                dialog.getFilterViewModel().countriesFlow.collectLatest(FilterDialogCollector(dialog, null, 0) as suspend (List<CountryItem>) -> Unit)
            }
            1 -> {
                val dialog = this.dialog
                val itemsEvent = dialog.getFilterViewModel().itemsEvent
                // itemsEvent is the same holder that FilterSelectLambda assigns after a string
                // item is toggled.
                itemsEvent.asStateFlow().collectLatest(FilterDialogCollector(dialog, null, 1) as suspend (Event<LoadResult?>) -> Unit)
            }
            else -> {
                val dialog = this.dialog
                // The block restarts each time the dialog's lifecycle reaches CREATED and is
                // cancelled when the lifecycle falls below it.
                dialog.repeatOnLifecycle(Lifecycle.State.CREATED, FilterDialogCollector(dialog, null, 2) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
