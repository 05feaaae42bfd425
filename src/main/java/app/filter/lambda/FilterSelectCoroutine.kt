package app.filter.lambda

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brarerex.android.client.screen.filter.FilterSelectDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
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
                // With collectLatest, a new value cancels the collector's work on the previous
                // one.
                dialog.getFilterViewModel().countriesFlow.collectLatest(FilterDialogCollector(dialog, null, 0))
            }
            1 -> {
                val dialog = this.dialog
                val itemsEvent = dialog.getFilterViewModel().itemsEvent
                bb.z_2(itemsEvent, 1).collectLatest(FilterDialogCollector(dialog, null, 1))
            }
            else -> {
                val dialog = this.dialog
                // This suspends until the dialog is destroyed. The collector restarts each time
                // the lifecycle reaches CREATED.
                dialog.repeatOnLifecycle(Lifecycle.State.CREATED, FilterDialogCollector(dialog, null, 2))
            }
        }
    }
}
