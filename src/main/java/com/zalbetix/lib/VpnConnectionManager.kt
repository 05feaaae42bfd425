/*
 * Keeps a proxied VPN connection run by Tun2ProxyService in step with what callers ask for, and
 * publishes its status, the confirmed proxy and a retry flag as StateFlows. Public calls change
 * local state and then start or stop the service. The service's status and error flows, collected
 * on the main dispatcher from init, move that state onward. Switching proxies stops the service,
 * keeps the target in pendingSwitchProxy, and starts it once the service reports DISCONNECTED.
 * Errors and unexpected disconnects lead to one pending retry job, with short delays first and
 * then growing ones, unless the user asked to disconnect or VPN permission is gone.
 */
package com.zalbetix.lib

import android.content.Context
import android.net.VpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ipv6Enabled and dnsMode are read each time a proxy config is built, so a change only takes
 * effect at the next start or retry.
 */
class VpnConnectionManager(
    private val context: Context,
    private val serviceClass: Class<out Tun2ProxyService>,
    private var ipv6Enabled: Boolean = true,
    private var dnsMode: DnsMode = DnsMode.OverTcp
) {
    companion object {
        private const val TAG = "VpnConnectionManager"
        /**
         * Retry delays: the first three attempts wait 1 s each, and later ones wait 2 s doubled
         * per attempt, never more than 30 s.
         */
        private const val RETRY_FAST_DELAY_MS = 1_000L
        private const val RETRY_FAST_ATTEMPTS = 3
        private const val RETRY_BACKOFF_BASE_MS = 2_000L
        private const val RETRY_MAX_DELAY_MS = 30_000L
        /**
         * A proxy counts as the placeholder only when name, host and port all match these values.
         * It is never retried, reapplied or shown in the notification, and its CONNECTED status is
         * ignored.
         */
        private const val FAIL_CLOSED_PLACEHOLDER_NAME = "__fail_closed__"
        private const val FAIL_CLOSED_PLACEHOLDER_HOST = "127.0.0.1"
        private const val FAIL_CLOSED_PLACEHOLDER_PORT = 9
    }

    /**
     * SupervisorJob keeps one failed child, such as a retry job, from cancelling the two observer
     * coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val _connectionStatus = MutableStateFlow(ConnectionStatus.DISCONNECTED)
    val connectionStatus: StateFlow<ConnectionStatus> = _connectionStatus.asStateFlow()

    private val _connectedProxy = MutableStateFlow<ProxyInfo?>(null)
    val connectedProxy: StateFlow<ProxyInfo?> = _connectedProxy.asStateFlow()

    private val _isRetrying = MutableStateFlow(false)
    val isRetrying: StateFlow<Boolean> = _isRetrying.asStateFlow()

    /**
     * Proxy to start once the running service has stopped; the last request wins.
     */
    private var pendingSwitchProxy: ProxyInfo? = null
    /**
     * Proxy last handed to the service, which is also the retry target before a connection is
     * confirmed.
     */
    private var startingProxy: ProxyInfo? = null
    private var retryAttempt = 0
    /**
     * At most one retry waits here at a time; scheduleRetry reuses an active job.
     */
    private var reconnectJob: Job? = null
    /**
     * Set only by disconnect(). It blocks retries and automatic connects until a manual connect, a
     * server command or a reset clears it.
     */
    private var userDisconnectRequested = false

    init {
        // Sync the service state in case the service is no longer active
        Tun2ProxyService.syncStateIfInactive(serviceClass)
        // The observers start after the sync so the first status handled matches the service's
        // real state.
        observeVpnStatus()
        observeVpnErrors()
    }

    /**
     * Example: attempts 0–2 give 1000 ms, 3 gives 2000, 4 gives 4000, 5 gives 8000 and 6 gives
     * 16000. From 7 on the exponent stays at 4, giving 32000, which is clamped to 30000.
     */
    private fun calculateRetryDelay(attempt: Int): Long {
        val delayMs = if (attempt < RETRY_FAST_ATTEMPTS) {
            RETRY_FAST_DELAY_MS
        } else {
            val backoffExponent = minOf(attempt - RETRY_FAST_ATTEMPTS, 4)
            RETRY_BACKOFF_BASE_MS * (1L shl backoffExponent)
        }

        return if (delayMs > RETRY_MAX_DELAY_MS) RETRY_MAX_DELAY_MS else delayMs
    }

    /**
     * Uses PROXY_ON, so updateProxyInfo treats it as a proxy to connect rather than a disconnect.
     */
    private fun createFailClosedPlaceholderProxy(): ProxyInfo {
        return ProxyInfo(
            state = ProxyState.PROXY_ON,
            host = FAIL_CLOSED_PLACEHOLDER_HOST,
            port = FAIL_CLOSED_PLACEHOLDER_PORT,
            name = FAIL_CLOSED_PLACEHOLDER_NAME
        )
    }

    /**
     * Returns a proxy only while CONNECTING or CONNECTED, preferring the confirmed proxy over the
     * one still starting.
     */
    private fun currentReapplicableProxy(): ProxyInfo? {
        if (_connectionStatus.value == ConnectionStatus.DISCONNECTED ||
            _connectionStatus.value == ConnectionStatus.DISCONNECTING ||
            _connectionStatus.value == ConnectionStatus.SWITCHING
        ) {
            return null
        }

        return (_connectedProxy.value ?: startingProxy)?.takeIf { !isFailClosedPlaceholder(it) }
    }

    /**
     * Errors during an intended stop or switch are expected and ignored. With permission revoked a
     * retry cannot work, so state is cleared instead.
     */
    private fun handleVpnError(message: String?) {
        if (_connectionStatus.value == ConnectionStatus.DISCONNECTING ||
            _connectionStatus.value == ConnectionStatus.SWITCHING ||
            userDisconnectRequested
        ) {
            return
        }

        if (!hasVpnPermission()) {
            Logger.w(TAG, "VPN permission was revoked, clearing manager state")
            resetToDisconnected()
            return
        }

        Logger.w(TAG, "VPN error observed: $message")
        scheduleRetry()
    }

    /**
     * Turns service status events into manager status, and completes switches, retries and
     * successful connects.
     */
    private fun handleVpnStatusChange(status: VpnStatus) {
        // While a user disconnect is pending, only DISCONNECTED ends it; other events just keep
        // showing DISCONNECTING.
        if (userDisconnectRequested) {
            when (status) {
                VpnStatus.DISCONNECTED -> {
                    resetToDisconnected()
                    return
                }

                VpnStatus.CONNECTING,
                VpnStatus.CONNECTED -> {
                    _connectionStatus.value = ConnectionStatus.DISCONNECTING
                    return
                }
            }
        }

        when (status) {
            VpnStatus.DISCONNECTED -> {
                when (_connectionStatus.value) {
                    // The old service has stopped, so start the queued proxy, or clear state if
                    // nothing is queued.
                    ConnectionStatus.SWITCHING -> {
                        pendingSwitchProxy?.let { nextProxy ->
                            pendingSwitchProxy = null
                            _connectionStatus.value = ConnectionStatus.CONNECTING
                            startVpnInternal(nextProxy)
                        } ?: resetToDisconnected()
                    }

                    ConnectionStatus.DISCONNECTING -> {
                        resetToDisconnected()
                    }

                    else -> {
                        // An unexpected drop: if a retry is already waiting, just show CONNECTING.
                        // Otherwise schedule one, and reset if none can be scheduled because there
                        // is no target, the target is the placeholder, or permission is missing.
                        if (reconnectJob?.isActive == true) {
                            _connectionStatus.value = ConnectionStatus.CONNECTING
                        } else {
                            if (!scheduleRetry()) {
                                resetToDisconnected()
                            }
                        }
                    }
                }
            }

            VpnStatus.CONNECTING -> {
                // SWITCHING is kept so the coming DISCONNECTED starts the queued proxy.
                if (_connectionStatus.value != ConnectionStatus.SWITCHING) {
                    _connectionStatus.value = ConnectionStatus.CONNECTING
                }
            }

            VpnStatus.CONNECTED -> {
                // A placeholder that comes up is never published as connected, and the status
                // stays CONNECTING.
                if (isFailClosedPlaceholder(startingProxy)) {
                    return
                }

                val nextProxy = pendingSwitchProxy
                // A switch to a different proxy was queued while this one was starting. Now that
                // it is up, stop it so the DISCONNECTED branch starts the queued one.
                if (nextProxy != null && startingProxy != null && !nextProxy.isSameConnection(startingProxy!!)) {
                    performSeamlessSwitch(nextProxy)
                    return
                }

                // A confirmed connection clears all retry state and publishes the proxy that was
                // started.
                _connectionStatus.value = ConnectionStatus.CONNECTED
                reconnectJob?.cancel()
                reconnectJob = null
                retryAttempt = 0
                _isRetrying.value = false
                _connectedProxy.value = this.startingProxy
                pendingSwitchProxy = null
            }
        }
    }

    /**
     * VpnService.prepare returns null when the app already holds VPN permission.
     */
    private fun hasVpnPermission(): Boolean = VpnService.prepare(context) == null

    private fun isFailClosedPlaceholder(proxy: ProxyInfo?): Boolean {
        if (proxy == null) return false
        return proxy.host == FAIL_CLOSED_PLACEHOLDER_HOST &&
            proxy.port == FAIL_CLOSED_PLACEHOLDER_PORT &&
            proxy.name == FAIL_CLOSED_PLACEHOLDER_NAME
    }

    /**
     * Treated as inactive when the service is not running or reports DISCONNECTED, meaning no
     * status change will follow a stop request.
     */
    private fun isVpnEngineInactive(): Boolean {
        return !Tun2ProxyService.isRunning(serviceClass) ||
            Tun2ProxyService.status(serviceClass).value == VpnStatus.DISCONNECTED
    }

    private fun observeVpnErrors() {
        scope.launch {
            Tun2ProxyService.errors(serviceClass).collect { error ->
                handleVpnError(error.message)
            }
        }
    }

    private fun observeVpnStatus() {
        scope.launch {
            Tun2ProxyService.status(serviceClass).collect { vpnStatus ->
                handleVpnStatusChange(vpnStatus)
            }
        }
    }

    /**
     * Only stops the service. The next proxy is started later, by handleVpnStatusChange, when
     * DISCONNECTED arrives in SWITCHING.
     */
    private fun performSeamlessSwitch(nextProxy: ProxyInfo) {
        _connectionStatus.value = ConnectionStatus.SWITCHING
        _connectedProxy.value = null
        pendingSwitchProxy = nextProxy
        Tun2ProxyService.stop(context, serviceClass)
    }

    /**
     * Resets all VPN-related state to disconnected.
     * Used when VPN permission is revoked or state needs to be cleared.
     */
    private fun resetToDisconnected() {
        reconnectJob?.cancel()
        reconnectJob = null
        retryAttempt = 0
        _isRetrying.value = false
        // Clearing the flag here lets later automatic connects through again.
        userDisconnectRequested = false
        startingProxy = null
        pendingSwitchProxy = null
        _connectionStatus.value = ConnectionStatus.DISCONNECTED
        _connectedProxy.value = null
        Tun2ProxyService.updateNotificationDisplayInfo(serviceClass, null)
    }

    /**
     * Returns true when a retry is pending after the call, and false when none can or should be
     * scheduled.
     */
    private fun scheduleRetry(): Boolean {
        if (userDisconnectRequested) return false
        if (!hasVpnPermission()) {
            resetToDisconnected()
            return false
        }
        // An existing job is kept as it is, so repeated errors do not push its delay back.
        if (reconnectJob?.isActive == true) return true

        // Prefers the confirmed proxy over the starting one, and gives up when neither exists.
        val targetProxy = _connectedProxy.value ?: startingProxy ?: return false
        if (isFailClosedPlaceholder(targetProxy)) return false

        val delayMs = calculateRetryDelay(retryAttempt)
        _connectionStatus.value = ConnectionStatus.CONNECTING
        _isRetrying.value = true

        reconnectJob = scope.launch {
            Logger.w(TAG, "VPN retry scheduled for ${targetProxy.name} in ${delayMs}ms (attempt ${retryAttempt + 1})")
            delay(delayMs)
            // Increased only after the wait, so the next scheduled retry uses the next, longer
            // delay. Only success or a reset sets it back to 0.
            retryAttempt += 1

            // Checked after the delay as well, since a disconnect or a switch to another proxy
            // may have begun while this job was waiting.
            if (_connectionStatus.value == ConnectionStatus.DISCONNECTING ||
                _connectionStatus.value == ConnectionStatus.SWITCHING ||
                userDisconnectRequested
            ) return@launch
            // Drops the retry if another proxy started meanwhile. A null startingProxy does not
            // stop it, because the check only fails on a non-null mismatch.
            if (startingProxy?.isSameConnection(targetProxy) == false) return@launch
            _connectionStatus.value = ConnectionStatus.CONNECTING
            // Cleared before the call below so a nested scheduleRetry does not see this
            // still-running job as pending and return early.
            reconnectJob = null

            val config = targetProxy.toProxyConfig(ipv6Enabled, dnsMode)
            // If the running service cannot take the new config, retry again while it still runs;
            // otherwise sync its state and clear everything.
            if (!Tun2ProxyService.retryRunningService(serviceClass, config)) {
                if (Tun2ProxyService.isRunning(serviceClass)) {
                    Logger.w(TAG, "Retry requires an active VPN file descriptor, scheduling another reconnect")
                    scheduleRetry()
                } else {
                    Logger.w(TAG, "Retry aborted because there is no active VPN service to resume")
                    Tun2ProxyService.syncStateIfInactive(serviceClass)
                    resetToDisconnected()
                }
            }
        }

        return true
    }

    /**
     * Shared fresh-start path: it drops any queued switch and the old confirmed proxy before
     * starting.
     */
    private fun startDirectly(proxy: ProxyInfo) {
        userDisconnectRequested = false
        pendingSwitchProxy = null
        _connectedProxy.value = null
        _connectionStatus.value = ConnectionStatus.CONNECTING
        startVpnInternal(proxy)
    }

    private fun startVpnInternal(proxy: ProxyInfo) {
        startingProxy = proxy
        // Notification info is set before the start so it shows the new proxy from the outset.
        Tun2ProxyService.updateNotificationDisplayInfo(serviceClass, proxy.toNotificationDisplayInfo())
        val config = proxy.toProxyConfig(ipv6Enabled, dnsMode)
        Tun2ProxyService.start(context, serviceClass, config)
    }

    /**
     * Country code comes from extra["countryCode"], and the IP from extra["ip"] or else the name;
     * blank values count as missing. Example: a blank countryCode, no ip and the name "de-1" give
     * info with ip "de-1". With neither a code nor an IP the result is null.
     */
    private fun ProxyInfo.toNotificationDisplayInfo(): Tun2ProxyService.NotificationDisplayInfo? {
        if (isFailClosedPlaceholder(this)) return null

        val countryCode = (extra["countryCode"] as String?)?.takeIf { it.isNotBlank() }
        val exitIp = (extra["ip"] as String?)?.takeIf { it.isNotBlank() }
            ?: name.takeIf { it.isNotBlank() }

        if (countryCode == null && exitIp == null) return null
        return Tun2ProxyService.NotificationDisplayInfo(
            countryCode = countryCode,
            ip = exitIp
        )
    }

    fun canReapplyCurrentConnection(): Boolean = currentReapplicableProxy() != null

    /**
     * Connects to a proxy. Seamlessly switches if already connected.
     */
    fun connect(proxy: ProxyInfo, force: Boolean = false, automatic: Boolean = false) {
        // Automatic callers cannot undo a user's disconnect.
        if (automatic && userDisconnectRequested) {
            Logger.d(TAG, "Skipping automatic connect because the user requested disconnect")
            return
        }

        // A manual connect overrides an earlier disconnect and drops any retry in progress.
        if (!automatic) {
            userDisconnectRequested = false
            reconnectJob?.cancel()
            reconnectJob = null
            retryAttempt = 0
            _isRetrying.value = false
        }

        when (_connectionStatus.value) {
            ConnectionStatus.DISCONNECTED -> {
                // Start VPN directly
                startDirectly(proxy)
            }
            // The stop is still in progress, so queue the proxy and mark SWITCHING; DISCONNECTED
            // will then start it.
            ConnectionStatus.DISCONNECTING -> {
                userDisconnectRequested = false
                reconnectJob?.cancel()
                reconnectJob = null
                retryAttempt = 0
                _isRetrying.value = false
                pendingSwitchProxy = proxy
                _connectionStatus.value = ConnectionStatus.SWITCHING
            }
            ConnectionStatus.CONNECTED -> {
                // Same proxy and not forced: nothing to do.
                if (!force && _connectedProxy.value?.isSameConnection(proxy) == true) {
                    return
                }

                // The switch path waits for a DISCONNECTED status, which an inactive engine will
                // not send, so start directly instead.
                if (force && isVpnEngineInactive()) {
                    Logger.w(TAG, "VPN engine is no longer active, forcing a fresh start for connect()")
                    startDirectly(proxy)
                    return
                }

                performSeamlessSwitch(proxy)
            }
            ConnectionStatus.CONNECTING -> {
                // Requests matching the proxy being started or the one queued are ignored unless
                // forced.
                if (!force && startingProxy?.isSameConnection(proxy) == true) {
                    return
                }
                if (!force && pendingSwitchProxy?.isSameConnection(proxy) == true) {
                    return
                }

                // Same reasoning as in CONNECTED: with no engine to stop, start at once.
                if (isVpnEngineInactive()) {
                    startDirectly(proxy)
                    return
                }

                performSeamlessSwitch(proxy)
            }
            ConnectionStatus.SWITCHING -> {
                if (!force && pendingSwitchProxy?.isSameConnection(proxy) == true) {
                    return
                }
                // A stop is already in progress, so only the target is replaced.
                pendingSwitchProxy = proxy
            }
        }
    }

    /**
     * Disconnects the VPN.
     */
    fun disconnect() {
        if (_connectionStatus.value == ConnectionStatus.DISCONNECTED) {
            return
        }

        Tun2ProxyService.syncStateIfInactive(serviceClass)
        // No running service means no DISCONNECTED event will arrive, so state is cleared at once.
        if (!Tun2ProxyService.isRunning(serviceClass)) {
            resetToDisconnected()
            return
        }

        reconnectJob?.cancel()
        reconnectJob = null
        retryAttempt = 0
        _isRetrying.value = false
        // Set before stop() so the status events and errors that stopping causes do not lead to a
        // retry.
        userDisconnectRequested = true
        pendingSwitchProxy = null

        _connectionStatus.value = ConnectionStatus.DISCONNECTING
        Tun2ProxyService.stop(context, serviceClass)
    }

    /**
     * Call this when a server-initiated connect command fails to start the VPN.
     * Reverts from CONNECTING state back to appropriate state.
     */
    fun onServerCommandFailed() {
        // If the service is still connected to a known proxy, fall back to CONNECTED. An
        // unconfirmed placeholder start is disconnected, and a stopped service clears state. In
        // any other case state is left as it is.
        val vpnStatus = Tun2ProxyService.status(serviceClass).value
        if (vpnStatus == VpnStatus.CONNECTED && _connectedProxy.value != null) {
            _connectionStatus.value = ConnectionStatus.CONNECTED
        } else if (_connectedProxy.value == null && isFailClosedPlaceholder(startingProxy)) {
            disconnect()
        } else if (vpnStatus == VpnStatus.DISCONNECTED) {
            resetToDisconnected()
        }
    }

    /**
     * Call this when a server-initiated disconnect command fails to stop the VPN.
     */
    fun onServerDisconnectCommandFailed() {
        // A service that is neither connected nor stopped is treated as still coming up.
        val vpnStatus = Tun2ProxyService.status(serviceClass).value
        if (vpnStatus == VpnStatus.CONNECTED && _connectedProxy.value != null) {
            _connectionStatus.value = ConnectionStatus.CONNECTED
        } else if (vpnStatus == VpnStatus.DISCONNECTED) {
            resetToDisconnected()
        } else {
            _connectionStatus.value = ConnectionStatus.CONNECTING
        }
    }

    /**
     * Call this before processing a server-initiated connect command to reset state.
     * Ensures we're in a clean state for the new connection.
     */
    fun prepareForServerCommand() {
        // Sets CONNECTING without starting anything, so the caller must follow up with connect()
        // or onServerCommandFailed(). Clearing the disconnect flag lets an automatic connect
        // through.
        reconnectJob?.cancel()
        reconnectJob = null
        retryAttempt = 0
        _isRetrying.value = false
        userDisconnectRequested = false
        _connectionStatus.value = ConnectionStatus.CONNECTING
    }

    /**
     * Call this before processing a server-initiated disconnect command.
     */
    fun prepareForServerDisconnectCommand() {
        // With DISCONNECTING set, errors are ignored and the next DISCONNECTED status leads to a
        // full reset.
        reconnectJob?.cancel()
        reconnectJob = null
        retryAttempt = 0
        _isRetrying.value = false
        userDisconnectRequested = false
        pendingSwitchProxy = null
        _connectionStatus.value = ConnectionStatus.DISCONNECTING
    }

    /**
     * Reapplies the current active connection when server-managed settings
     * require a fresh tun2proxy start without changing the proxy itself.
     */
    fun reapplyCurrentConnection(): Boolean {
        // force = true skips the same-connection check. When connected with a live engine, this
        // stops the service and starts the same proxy again with the current settings.
        val proxy = currentReapplicableProxy() ?: return false
        connect(proxy, force = true)
        return true
    }

    /**
     * Updates the proxy info from a server config change.
     * If the proxy is the same, updates startingProxy so retries use the fresh data.
     * If the proxy is different, performs a seamless switch.
     */
    fun updateProxyInfo(proxy: ProxyInfo) {
        // A proxy in the PROXY_OFF state is a request to disconnect.
        if (proxy.state == ProxyState.PROXY_OFF) {
            disconnect()
            return
        }

        Tun2ProxyService.updateNotificationDisplayInfo(serviceClass, proxy.toNotificationDisplayInfo())
        if (_connectionStatus.value == ConnectionStatus.DISCONNECTED) {
            connect(proxy)
            return
        }

        val vpnStatus = Tun2ProxyService.status(serviceClass).value
        val currentConnectedProxy = _connectedProxy.value ?: startingProxy
        // With no known proxy, adopt the new one according to what the service reports.
        if (currentConnectedProxy == null) {
            when (vpnStatus) {
                VpnStatus.DISCONNECTED -> {
                    connect(proxy)
                }
                VpnStatus.CONNECTING -> {
                    startingProxy = proxy
                    _connectionStatus.value = ConnectionStatus.CONNECTING
                }
                VpnStatus.CONNECTED -> {
                    _connectionStatus.value = ConnectionStatus.CONNECTED
                    _connectedProxy.value = proxy
                    startingProxy = proxy
                    reconnectJob?.cancel()
                    reconnectJob = null
                    retryAttempt = 0
                    _isRetrying.value = false
                }
            }
            return
        }

        // The same connection with fresh data is stored without restarting the service.
        if (currentConnectedProxy.isSameConnection(proxy)) {
            if (vpnStatus == VpnStatus.CONNECTED) {
                _connectionStatus.value = ConnectionStatus.CONNECTED
                _connectedProxy.value = proxy
                reconnectJob?.cancel()
                reconnectJob = null
                retryAttempt = 0
                _isRetrying.value = false
            } else if (_connectionStatus.value == ConnectionStatus.CONNECTED) {
                // Proxy is same and VPN fd is still valid. Don't restart.
                _connectedProxy.value = proxy
            } else {
                startingProxy = proxy
            }
        } else {
            // A different proxy goes through a manual connect, which clears retries and switches.
            connect(proxy)
        }
    }

    /**
     * Updates VPN settings (IPv6, DNS).
     */
    fun updateSettings(ipv6Enabled: Boolean, dnsMode: DnsMode) {
        // Only stored; reapplyCurrentConnection applies them to a live connection.
        this.ipv6Enabled = ipv6Enabled
        this.dnsMode = dnsMode
    }

}
