/*
 * Combines several flows into arrays of their latest values, and runs a connect request built from
 * saved settings. collectContexts feeds one collector per flow into a bounded channel and calls
 * action once every slot holds a value, folding already-queued updates into one call.
 * ProxyLookupCoroutine forwards its constructor values to proxyLookup, which picks a country and
 * asks serverClient for connect info.
 */
package app.flow

import app.vpn.VpnSessionManager
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Marks a slot that has not received a value yet. */
private object UNINITIALIZED

private suspend fun collectContexts(
    contexts: Array<out Flow<Any?>>,
    collector: FlowCollector<Any?>,
    action: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
) = coroutineScope {
    val size = contexts.size
    if (size == 0) return@coroutineScope
    val results = arrayOfNulls<Any?>(size)
    // The sentinel lets a slot that received a real null still count as filled.
    results.fill(UNINITIALIZED)
    val updates = Channel<IndexedValue<Any?>>(size)
    val remaining = AtomicInteger(size)
    for (index in 0 until size) {
        launch {
            try {
                contexts[index].collect { value -> updates.send(IndexedValue(index, value)) }
            } finally {
                // Runs even when a collector fails or is cancelled; the last one to finish closes
                // the channel, which makes receiveCatching yield null and ends the loop below.
                if (remaining.decrementAndGet() == 0) {
                    updates.close()
                }
            }
        }
    }
    var absentValues = size
    // lastEpoch records which slots were already written in the current pass, and currentEpoch is
    // bumped once per pass.
    val lastEpoch = ByteArray(size)
    var currentEpoch: Byte = 0
    while (true) {
        currentEpoch++
        var element = updates.receiveCatching().getOrNull() ?: break
        // Drain queued updates until a slot repeats within the same pass.
        while (true) {
            val index = element.index
            val previous = results[index]
            results[index] = element.value
            if (previous === UNINITIALIZED) {
                absentValues--
            }
            // Example: with (0,a), (1,x), (0,b) queued, slot 0 takes a, slot 1 takes x, then b
            // overwrites a and ends the pass, so action sees b and x and a is never passed on.
            if (lastEpoch[index] == currentEpoch) break
            lastEpoch[index] = currentEpoch
            element = updates.tryReceive().getOrNull() ?: break
        }
        // Emit only once every slot has received a value.
        if (absentValues == 0) {
            // action always receives the same results array, so later passes overwrite what it
            // saw.
            action(collector, results)
        }
    }
}

private suspend fun VpnSessionManager.proxyLookup(
    countryHint: String,
    countryFallback: String,
    port: Int,
    host: String,
    user: String,
    pass: Int
) {
    val ipInfo = networkSettings.getIpInfo().getOrNull()
    // A missing lookup or a blank iso2 falls back to the trimmed countryFallback.
    val country = ipInfo?.iso2?.takeIf { it.isNotBlank() } ?: countryFallback.trim()
    runCatching {
        val isRotated = settings.readPreference<Boolean>().getOrDefault(false)
        // pass is sent only when the stored Boolean preference is true, otherwise 0; runCatching
        // drops any exception and the result.
        serverClient.fetchConnectInfo(country, countryHint, port, host, user, if (isRotated) pass else 0, countryFallback)
    }
}

/**
 * Re-sends the connect request with the saved proxy settings for the proxy of the current
 * connection (ApplySettingsCoroutine).
 */
class ProxyLookupCoroutine(
    private val manager: VpnSessionManager,
    private val countryCode: String,
    private val clientId: String,
    private val attempts: Int,
    private val proxyId: String,
    private val connectType: String,
    private val timeout: Int,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Maps clientId to countryHint, countryCode to countryFallback, attempts to port, proxyId
        // to host, connectType to user and timeout to pass.
        manager.proxyLookup(clientId, countryCode, attempts, proxyId, connectType, timeout)
    }
}
