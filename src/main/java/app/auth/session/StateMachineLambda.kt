package app.auth.session

import android.net.Uri
import android.view.InputEvent
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.connect.ProxyViewModel
import app.filter.FilterListStore
import app.proxy.location.CountryPickerViewModel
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
class StateMachineLambda : suspend (Any?) -> Any? {
    /**
     * Fixed at construction; invoke dispatches on it, and any value outside 0 to 9 runs the
     * file-watching body.
     */
    private val caseIndex: Int

    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(store: v0.w_2, transform: suspend (Any?) -> Any?) {
        // This constructor always builds case 9, with the store in second and the transform in
        // third.
        this.caseIndex = 9
        this.first = null
        this.second = store
        this.third = transform
    }

    /**
     * Slots a constructor does not take stay null.
     */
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
     * The casts are unchecked, so slots that do not match their caseIndex fail with
     * ClassCastException when invoked, not when constructed.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalCoroutinesApi::class)
    override suspend fun invoke(receiver: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val preferences = first as SessionPreferences
                val key = second as Preferences.Key<Long>
                val value = third as Long
                return preferences.dataStore.edit { it[key] = value }
            }
            1 -> {
                (first as Flow<Any?>).collect(second as MutableStateFlow<Any?>)
                return Unit
            }
            2 -> {
                val scope = receiver as CoroutineScope
                val collector = second as FlowCollector<Any?>
                val channelFlow = third as ChannelFlow<Any?>
                // produceImpl runs its producer in the receiver scope, so cancelling that scope
                // also stops the emission.
                collector.emitAll(channelFlow.produceImpl(scope))
                return Unit
            }
            3 -> {
                val viewModel = first as ProxyViewModel
                val packageNames = second as List<String>
                // If the lookup fails, the selection, installed states and connectInfo all stay
                // unchanged.
                val installed = viewModel.installedAppsRepository.getInstalledPackages(packageNames).getOrNull()
                if (installed != null) {
                    viewModel.selectedApps = third as Set<String>
                    val installedSet = installed.toSet()
                    for (packageName in packageNames) {
                        // Every requested package gets an entry, false when it is not installed.
                        viewModel.installedStates[packageName] = installedSet.contains(packageName)
                    }
                    val connectInfo = viewModel.connectInfo
                    // A null connectInfo stays null.
                    connectInfo.value = connectInfo.value?.let { viewModel.withAppSettings(it) }
                }
                return Unit
            }
            4 -> {
                val store = third as FilterListStore
                // Rebuilding, publishing and notifying run under one lock, so concurrent rebuilds
                // cannot interleave and both receivers see the same list.
                store.mutex.withLock {
                    val list = FilterListStore.buildItems(store)
                    store.items.value = list
                    FilterListStore.onItemsUpdated(store, list)
                }
                return Unit
            }
            5 -> {
                val viewModel = second as CountryListViewModel
                val selectedCodes = third as List<String>
                viewModel.countries = viewModel.countryRepository.getCountries()
                val marked = viewModel.countries.map { item ->
                    item.copy(isSelected = selectedCodes.contains(item.countryCode))
                }
                // The sort is stable, so selected countries move to the front and each group keeps
                // repository order: A, B*, C, D* becomes B*, D*, A, C.
                val sorted = marked.sortedWith(compareByDescending { it.isSelected })
                viewModel.countries = sorted
                viewModel.countryState.value = sorted
                return Unit
            }
            6 -> {
                val viewModel = second as CountryPickerViewModel
                val selectedCode = third as String
                viewModel.countries = CountryPickerViewModel.loadCountries(viewModel)
                val marked = viewModel.countries.map { item ->
                    item.copy(isSelected = item.countryCode == selectedCode)
                }
                viewModel.countries = marked
                viewModel.countryState.value = marked
                return Unit
            }
            7 -> {
                (first as u1.a_2).a.registerSource(second as Uri, third as InputEvent)
                return Unit
            }
            8 -> {
                val collector = receiver as FlowCollector<Any?>
                val store = third as v0.w_2
                val startState = withContext(
                    store.c.coroutineContext,
                    v0.j_2(store, null, 2) as suspend CoroutineScope.() -> v0.z0_2,
                )
                // Only the first branch emits a value; two branches throw and the last ends the
                // flow without emitting.
                when (startState) {
                    is v0.c_2 -> collector.emit(startState.b)
                    is v0.a1_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                    is v0.r0_2 -> throw startState.b
                    is v0.g0_2 -> return Unit
                }
                // Then follow the store's in-memory state flow.
                val cacheStates = store.h.o as MutableStateFlow<Any?>
                val startedStates = a1.d_2(v0.j_2(store, null, 0), 5, cacheStates)
                val filteredStates = a1.d_2(startedStates, 8, v0.k_2(2, null, 0))
                val newStates = a1.d_2(filteredStates, 7, androidx.lifecycle.q_2(startState, null, 6))
                val values = ub.t_2(newStates)
                val dataFlow = bb.h_2(values, v0.l_2(store, null))
                collector.emitAll(dataFlow)
                return Unit
            }
            9 -> {
                val scope = receiver as CoroutineScope
                val store = second as v0.w_2
                val ack = CompletableDeferred<Any?>()
                val currentState = store.h.u()
                val message = v0.i0(third as suspend (Any?) -> Any?, ack, currentState, scope.coroutineContext)
                val actor = store.l
                // trySend never suspends. A closed channel rethrows its close cause, or
                // ClosedSendChannelException if it closed normally. Any other failure makes check
                // throw IllegalStateException.
                val result = (actor.r as Channel<Any?>).trySend(message)
                if (result.isClosed) {
                    throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                check(!result.isFailure)
                // The first pending message starts the consumer coroutine.
                if (((actor.s as ub.t_2).o as AtomicInteger).getAndIncrement() == 0) {
                    (actor.p as CoroutineScope).launch(block = ab.n_2(actor, null, 23) as suspend CoroutineScope.() -> Unit)
                }
                // The caller suspends until ack is completed.
                return ack.await()
            }
            else -> {
                val producer = receiver as ProducerScope<Unit>
                val file = third as File
                val observer = t1.b_2(file, 1, producer)
                // Throws NullPointerException for a path with no parent, such as a bare relative
                // file name.
                val parentFile = file.parentFile!!
                // Canonical paths make different spellings of the same directory share one
                // observer.
                val path = parentFile.canonicalFile.path
                // One shared file observer per parent directory.
                synchronized(v0.q0_2.b) {
                    val observers = v0.q0_2.c
                    val fileObserver = observers.getOrPut(path) { v0.q0_2(path) } as v0.q0_2
                    fileObserver.a.add(observer)
                    // Watching starts only when the first listener is added for that path.
                    if (fileObserver.a.size == 1) {
                        fileObserver.startWatching()
                    }
                }
                val disposable = v0.p0_2(path, 0, observer)
                // One Unit is sent up front so collectors get a signal before any file change.
                producer.send(Unit)
                // The producer stays open until it is closed or cancelled, then dispose runs.
                producer.awaitClose { disposable.dispose() }
                return Unit
            }
        }
    }
}
