/*
 * Runs one of several suspend bodies over a CoroutineScope, chosen by a case number fixed at
 * construction, with each body casting the captured slots to the types it needs. Case 1 copies a
 * flow into a state flow. Case 2 forwards a channel flow's produced channel into a collector. Case
 * 4 reloads installed apps under a lock and publishes them. Cases 5 and 6 rebuild country lists
 * with selection flags. A branch reads only the slots its constructor filled; unfilled slots are
 * null.
 */
package app.auth.session

import android.net.Uri
import android.view.InputEvent
import app.filter.lambda.FilterViewModel
import app.split.InstalledAppsRepository
import app.proxy.settings.CountryListViewModel
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Several suspend lambdas sharing one class; caseIndex selects the body,
// first/second/third hold the values each body captured.
class StateMachineLambda : suspend (CoroutineScope) -> Unit {
    /**
     * Fixed at construction; invoke dispatches on it, and a value without a body does nothing.
     */
    private val caseIndex: Int

    /**
     * Constructors fill slots from the right: the one-value form sets only third, and the
     * two-value form sets second and third.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = null
        this.second = null
        this.third = third
    }

    constructor(second: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = null
        this.second = second
        this.third = third
    }

    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * A slot of the wrong class fails with ClassCastException only when its branch runs, not at
     * construction.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalCoroutinesApi::class)
    override suspend fun invoke(receiver: CoroutineScope) {
        when (caseIndex) {
            // Each collected item becomes the state flow's value, and this call suspends until the
            // source flow completes.
            1 -> {
                (first as Flow<Any?>).collect(second as MutableStateFlow<Any?>)
                return Unit
            }
            2 -> {
                val scope = receiver as CoroutineScope
                val collector = second as FlowCollector<Any?>
                val channelFlow = third as ChannelFlow<Any?>
                // produceImpl starts the producer in the receiver scope, and emitAll drains that
                // channel into the collector, cancelling the channel when it finishes or fails.
                collector.emitAll(channelFlow.produceImpl(scope))
                return Unit
            }
            4 -> {
                val store = second as InstalledAppsRepository
                // Loading, publishing and pruning run under one lock, so a concurrent refresh
                // cannot interleave, and pruning sees exactly the list just published.
                store.appsFlow.withLock {
                    val list = InstalledAppsRepository.loadInstalledApps(store)
                    store.appsState.value = list
                    InstalledAppsRepository.pruneSplitTunnelLists(store, list)
                }
                return Unit
            }
            5 -> {
                val viewModel = first as FilterViewModel
                val selectedCodes = second as List<String>
                viewModel.countries = viewModel.countryRepository.getCountries()
                val marked = viewModel.countries.map { item ->
                    item.copy(isSelected = selectedCodes.contains(item.countryCode))
                }
                // The sort is stable, so selected countries move to the front and keep repository
                // order; for example, selecting B from [A, B, C] gives [B, A, C].
                val sorted = marked.sortedWith(compareByDescending { it.isSelected })
                viewModel.countries = sorted
                viewModel.countriesState.value = sorted
                return Unit
            }
            6 -> {
                val viewModel = first as CountryListViewModel
                val selectedCode = second as String
                // Every item whose code equals selectedCode is flagged, and the list is left
                // unsorted.
                viewModel.countries = CountryListViewModel.buildCountryItems(viewModel)
                val marked = viewModel.countries.map { item ->
                    item.copy(isSelected = item.countryCode == selectedCode)
                }
                viewModel.countries = marked
                viewModel.countryState.value = marked
                return Unit
            }
        }
    }
}
