/*
 * Runs a VPN session that hands a tunnel file descriptor and a proxy URL to a native engine, and
 * reports state through flows keyed by the concrete service class. Callers use the companion's
 * start, stop and retryRunningService, which either send intents or call into the single tracked
 * instance. onStartCommand leads to startVpn, which builds the interface and starts a thread that
 * blocks in nativeStartVpn while native code calls back onVpnConnected and onVpnError. The flags
 * isRunning, stopRequested and restartRequested decide whether an engine exit is a requested stop,
 * a restart or a failure. A failure leaves the interface open so that traffic stays blocked.
 */
package com.zalbetix.lib

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.SystemClock

import androidx.core.app.NotificationCompat

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Abstract VPN service that runs the native tunnel engine with a proxy URL
 * and publishes status and errors per service class.
 */
abstract class Tun2ProxyService : VpnService() {

    /**
     * Optional extra detail for the notification, stored per service class by
     * updateNotificationDisplayInfo and passed to getNotificationContent, whose default ignores
     * it.
     */
    data class NotificationDisplayInfo(
        val countryCode: String?,
        val ip: String?
    )

    /**
     * Lazy, so string resources are read only on first use, which is in onCreate through
     * createNotificationChannel; subclasses may override it.
     */
    open val notificationConfig: NotificationConfig by lazy {
        NotificationConfig(
            channelName = Objects.requireNonNull(getString(R.string.tun2proxy_channel_name)),
            channelDescription = Objects.requireNonNull(getString(R.string.tun2proxy_channel_description)),
            connectingTitle = Objects.requireNonNull(getString(R.string.tun2proxy_notification_connecting)),
            connectedTitle = Objects.requireNonNull(getString(R.string.tun2proxy_notification_connected)),
            stopActionText = getString(R.string.tun2proxy_disconnect)
        )
    }

    /**
     * Holds the established interface so that either cleanup path can close it exactly once
     * through getAndSet(null).
     */
    private val vpnInterface = AtomicReference<ParcelFileDescriptor?>(null)

    /**
     * True from a successful compareAndSet in startVpn until a cleanup flips it back; it also
     * stays true in fail-closed mode after the engine has exited.
     */
    private val isRunning = AtomicBoolean(false)

    /**
     * Set before nativeStopVpn so that runVpnThread treats the engine's return as requested rather
     * than as a failure.
     */
    private val stopRequested = AtomicBoolean(false)
    /**
     * Tells runVpnThread to skip performStopCleanup, because stopVpnForRestart runs the lighter
     * performRestartCleanup and the service must keep running.
     */
    private val restartRequested = AtomicBoolean(false)
    /**
     * elapsedRealtime of the last native error callback; 0 means none since the last startVpn.
     */
    private val lastNativeCallbackErrorAtMs = AtomicLong(0L)

    /**
     * Written in startVpn and cleared in cleanup, but read by stop paths on other threads, hence
     * volatile.
     */
    @Volatile
    private var vpnThread: Thread? = null

    /**
     * Source for the notification text; updateNotification posts nothing while it is null.
     */
    @Volatile
    private var currentProxyUrl: String? = null

    /**
     * When true, startVpn excludes this app's own package from the tunnel.
     */
    open fun shouldBypassOwnApp(): Boolean = true

    /**
     * Hook that runs after the default routes, DNS and own-app exclusion are set and before
     * establish, so overrides can add to or change them.
     */
    open fun onConfigureVpn(builder: VpnService.Builder) = Unit

    private external fun nativeStartVpn(fd: Int, proxyUrl: String): Int
    private external fun nativeStopVpn()

    override fun onCreate() {
        super.onCreate()
        // Only one instance is tracked across all subclasses, so creating a service of another
        // class replaces it; companion lookups compare javaClass exactly.
        instance = this
        statusFlowFor(javaClass)
        errorFlowFor(javaClass)
        createNotificationChannel()
    }

    /**
     * The start intent returns START_REDELIVER_INTENT so the system can hand the URL back after
     * the process dies; a stop or an unknown action returns START_NOT_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> {
                val proxyUrl = intent.getStringExtra(EXTRA_PROXY_URL)
                // A start without a URL has nothing to connect to, so the service stops instead of
                // starting a session.
                if (proxyUrl.isNullOrBlank()) {
                    Logger.w(TAG, "Cannot start VPN: no proxy URL provided")
                    stopSelf()
                } else {
                    startVpn(proxyUrl)
                }
                return START_REDELIVER_INTENT
            }
            ACTION_STOP -> {
                stopVpn()
                return START_NOT_STICKY
            }
            else -> {
                // A null intent means the system restarted the service without a pending intent.
                if (intent == null) {
                    if (isRunning.get()) {
                        Logger.w(TAG, "Service restarted with pending proxy URL")
                        return START_STICKY
                    } else {
                        Logger.w(TAG, "Service restarted without pending proxy URL")
                        stopSelf()
                        return START_NOT_STICKY
                    }
                } else {
                    Logger.w(TAG, "Invalid or unexpected action: ${intent.action}")
                    stopSelf()
                    return START_NOT_STICKY
                }
            }
        }
    }

    /**
     * stopVpn runs first so the engine and interface are released while instance still points
     * here; then the static reference is dropped.
     */
    override fun onDestroy() {
        stopVpn()
        instance = null
        super.onDestroy()
    }

    /**
     * The system has taken the VPN away, so observers get an error before the normal stop path
     * runs.
     */
    override fun onRevoke() {
        Logger.w(TAG, "VPN permission revoked")
        val message = getString(R.string.tun2proxy_error_permission_revoked)
        emitError(message)
        stopVpn()
        super.onRevoke()
    }

    private fun startVpn(proxyUrl: String) {
        // compareAndSet lets only one session start; a second start while running is ignored, not
        // queued.
        if (!isRunning.compareAndSet(false, true)) {
            Logger.w(TAG, "VPN is already running")
            return
        }
        // Clears leftovers from a previous session so that an old native error or stop flag cannot
        // affect the new engine's exit handling.
        lastNativeCallbackErrorAtMs.set(0L)
        stopRequested.set(false)
        restartRequested.set(false)

        try {
            currentProxyUrl = proxyUrl
            val initialStatus = VpnStatus.CONNECTING
            // startForeground is called before any slow work so that a service launched with
            // startForegroundService goes into the foreground promptly.
            startForeground(NOTIFICATION_ID, createNotification(proxyUrl, initialStatus))
            statusFlowFor(javaClass).value = initialStatus

            val ipv6Enabled = parseIpv6EnabledFromUrl(proxyUrl)
            val dnsServers = resolveDnsServers(parseDnsModeFromUrl(proxyUrl))
            // 1280 is used when IPv6 is enabled and 1500 when only IPv4 is routed.
            val mtu = if (ipv6Enabled) MTU_IPV6_ENABLED else MTU_IPV4_ONLY
            val builder = Builder()
                .setSession(getString(R.string.tun2proxy_session_name))
                .addAddress("10.0.0.2", 32)
                .addRoute("0.0.0.0", 0)
                .setMtu(mtu)
                .setBlocking(true)

            dnsServers.forEach { server -> builder.addDnsServer(server) }
            Logger.d(TAG, "DNS mode resolved: ${dnsServers.joinToString(",")}")

            if (ipv6Enabled) {
                builder.addAddress("", 128)
                    .addRoute("::", 0)
            } else {
                // Route IPv6 into the tunnel even without an IPv6 address.
                builder.addRoute("::", 0)
            }

            // A failure to exclude the own package is only logged, and the session still starts
            // with the app's traffic inside the tunnel.
            if (shouldBypassOwnApp()) {
                try {
                    builder.addDisallowedApplication(packageName)
                } catch (e: Exception) {
                    Logger.e(TAG, "Failed to add disallowed application for own app", e)
                }
            }

            onConfigureVpn(builder)

            // establish returns null when the app lacks VPN consent, for example after revocation;
            // that case reports an error and cleans up instead of throwing.
            val pfd = builder.establish()
            if (pfd == null) {
                val errorMessage = getString(R.string.tun2proxy_error_establish_failed)
                emitError(errorMessage)
                performStopCleanup()
                return
            }
            vpnInterface.set(pfd)

            // dup makes a second descriptor and detachFd releases it from Java ownership, so the
            // native engine owns that number while pfd stays held for cleanup.
            val fd = ParcelFileDescriptor.dup(pfd.fileDescriptor).detachFd()
            // The thread runs runVpnThread, which blocks for the life of the engine.
            vpnThread = Thread(DispatchRunnable(fd, 0, this, proxyUrl), "VpnThread").also { it.start() }

        } catch (e: Exception) {
            Logger.e(TAG, "Failed to start VPN", e)
            val errorMessage = e.message ?: "Failed to start VPN"
            emitError(errorMessage)
            performStopCleanup()
        }
    }

    // Body of the "VpnThread" thread started by startVpn (through DispatchRunnable kind 0).
    fun runVpnThread(fd: Int, proxyUrl: String) {
                try {
                    // Blocks until the engine exits on its own or after nativeStopVpn.
                    val result = nativeStartVpn(fd, proxyUrl)
                    // With no stop requested, any return counts as a failure: the service stays
                    // running, the interface stays open and status goes back to CONNECTING.
                    if (!stopRequested.get()) {
                        when (result) {
                            0 -> enterFailClosedMode("VPN engine stopped unexpectedly. Traffic remains blocked.")
                            -1 -> {
                                // For -1, a native error callback within the last 5 s already
                                // carried a detailed message, so only the status is refreshed.
                                // Example: callback at 10_000 ms and return at 13_000 ms gives
                                // 3_000 ≤ 5_000, so no generic message is sent.
                                if (hasRecentNativeDetailedError()) {
                                    keepFailClosedMode()
                                } else {
                                    enterFailClosedMode(
                                        "VPN error (code: $result). Traffic remains blocked."
                                    )
                                }
                            }
                            -98 -> enterFailClosedMode(
                                "Failed to initialize VPN engine. Traffic remains blocked."
                            )
                            -99 -> enterFailClosedMode(
                                "Internal error in VPN engine. Traffic remains blocked."
                            )
                            else -> enterFailClosedMode(
                                "VPN error (code: $result). Traffic remains blocked."
                            )
                        }
                        return
                    }
                } catch (e: UnsatisfiedLinkError) {
                    // Raised when the native library did not load in the companion's init, so the
                    // first native call fails.
                    Logger.e(TAG, "Native library not found or incompatible", e)
                    enterFailClosedMode("VPN engine not available on this device. Traffic remains blocked.")
                    return
                } catch (e: Exception) {
                    Logger.e(TAG, "VPN thread exception", e)
                    enterFailClosedMode("${e.message ?: "Unknown error"}. Traffic remains blocked.")
                    return
                } catch (e: Throwable) {
                    Logger.e(TAG, "VPN thread fatal error: ${e.javaClass.simpleName}", e)
                    enterFailClosedMode("Fatal VPN error: ${e.message ?: e.javaClass.simpleName}. Traffic remains blocked.")
                    return
                }
                // Reached only when a stop was requested while the engine was running; a restart
                // cleans up in stopVpnForRestart and keeps the service.
                if (!restartRequested.get()) performStopCleanup()
    }

    /**
     * Stopping from any thread: signal the engine, wait up to 5 s for its thread, then release
     * everything.
     */
    private fun stopVpn() {
        // With no session, the status is still forced to DISCONNECTED and the service stops, so a
        // stale state or an idle service cannot linger.
        if (!isRunning.get()) {
            statusFlowFor(javaClass).value = VpnStatus.DISCONNECTED
            stopSelf()
            return
        }
        stopRequested.set(true)
        Logger.d(TAG, "Stopping VPN - requesting Rust to cleanup...")
        // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch; in both
        // cases the join and cleanup below still run.
        try {
            nativeStopVpn()
        } catch (e: Exception) {
            Logger.w(TAG, "Exception calling nativeStopVpn", e)
        } catch (e: UnsatisfiedLinkError) {
            Logger.w(TAG, "Exception calling nativeStopVpn", e)
        }
        val thread = vpnThread
        // The join is skipped when stopVpn runs on the VPN thread itself, since a thread cannot
        // join itself.
        if (thread != null && thread.isAlive && Thread.currentThread() != thread) {
            try {
                val timeout = VPN_THREAD_JOIN_TIMEOUT_MS
                thread.join(timeout)
                // If the engine did not exit in time the interface is kept and status returns to
                // CONNECTING; clearing stopRequested makes a later exit of that thread be handled
                // as a failure.
                if (thread.isAlive) {
                    Logger.e(TAG, "VPN thread still alive after ${timeout}ms timeout")
                    val message = "Failed to stop VPN engine cleanly. VPN remains active to avoid leaks."
                    emitError(message)
                    val connectingStatus = VpnStatus.CONNECTING
                    statusFlowFor(javaClass).value = connectingStatus
                    updateNotification(connectingStatus)
                    stopRequested.set(false)
                    return
                }
            } catch (e: InterruptedException) {
                Logger.w(TAG, "Interrupted while waiting for VPN thread", e)
                // Restores the interrupt flag that join cleared, so callers further up can still
                // see it.
                Thread.currentThread().interrupt()
                if (thread.isAlive) {
                    val message = "Interrupted while stopping VPN. VPN remains active to avoid leaks."
                    emitError(message)
                    val connectingStatus = VpnStatus.CONNECTING
                    statusFlowFor(javaClass).value = connectingStatus
                    updateNotification(connectingStatus)
                    stopRequested.set(false)
                    return
                }
            }
        }
        performStopCleanup()
    }

    /**
     * Like stopVpn, but returns false when the engine thread outlives the join, so retryRunningVpn
     * does not start a second session over the first one.
     */
    private fun stopVpnForRestart(): Boolean {
        if (!isRunning.get()) return true
        stopRequested.set(true)
        // Set with stopRequested before the native stop, so the engine thread sees both flags when
        // it returns and leaves cleanup to performRestartCleanup.
        restartRequested.set(true)
        Logger.d(TAG, "Stopping VPN for restart")
        try {
            nativeStopVpn()
        } catch (e: Exception) {
            Logger.w(TAG, "Exception calling nativeStopVpn during restart", e)
        } catch (e: UnsatisfiedLinkError) {
            Logger.w(TAG, "Exception calling nativeStopVpn during restart", e)
        }
        val thread = vpnThread
        if (thread != null && thread.isAlive && Thread.currentThread() != thread) {
            try {
                val timeout = VPN_THREAD_JOIN_TIMEOUT_MS
                thread.join(timeout)
                if (thread.isAlive) {
                    Logger.e(TAG, "VPN thread still alive after ${timeout}ms timeout during retry")
                    val message = "Failed to restart VPN engine cleanly. VPN remains active to avoid leaks."
                    emitError(message)
                    val connectingStatus = VpnStatus.CONNECTING
                    statusFlowFor(javaClass).value = connectingStatus
                    updateNotification(connectingStatus)
                    stopRequested.set(false)
                    return false
                }
            } catch (e: InterruptedException) {
                Logger.w(TAG, "Interrupted while waiting for VPN thread during restart", e)
                Thread.currentThread().interrupt()
                if (thread.isAlive) {
                    val message = "Interrupted while restarting VPN. VPN remains active to avoid leaks."
                    emitError(message)
                    val connectingStatus = VpnStatus.CONNECTING
                    statusFlowFor(javaClass).value = connectingStatus
                    updateNotification(connectingStatus)
                    stopRequested.set(false)
                    return false
                }
            }
        }
        // Cleanup keeps the foreground notification and the service alive for the following
        // startVpn.
        performRestartCleanup()
        return true
    }

    // Called from native code.
    private fun onVpnError(message: String) {
        // Invoked by the engine on its own threads; it may arrive before the engine returns -1,
        // which runVpnThread checks through the timestamp.
        Logger.e(TAG, "VPN error (callback from native): $message")
        // The timestamp is recorded before the error goes out, so a -1 return right after it finds
        // the window open.
        lastNativeCallbackErrorAtMs.set(SystemClock.elapsedRealtime())
        emitError(message)
    }

    // Called from native code.
    private fun onVpnConnected() {
        // Invoked by the engine once it is up; this is the only place status becomes CONNECTED.
        Logger.d(TAG, "VPN connected")
        val connectedStatus = VpnStatus.CONNECTED
        statusFlowFor(javaClass).value = connectedStatus
        updateNotification(connectedStatus)
    }

    /**
     * With 16 extra buffer slots and DROP_OLDEST, tryEmit never suspends or fails; without
     * collectors the error is lost.
     */
    private fun emitError(message: String) {
        errorFlowFor(javaClass).tryEmit(VpnError(message))
    }

    /**
     * Reports the message, then leaves the session running with its interface open, so traffic
     * stays in the tunnel with no engine reading it.
     */
    private fun enterFailClosedMode(message: String) {
        Logger.e(TAG, message)
        emitError(message)
        keepFailClosedMode()
    }

    private fun keepFailClosedMode() {
        // Does nothing once a cleanup has cleared isRunning, so a late engine exit cannot set a
        // stopped service back to CONNECTING.
        if (!isRunning.get()) {
            return
        }
        val connectingStatus = VpnStatus.CONNECTING
        statusFlowFor(javaClass).value = connectingStatus
        updateNotification(connectingStatus)
    }

    private fun hasRecentNativeDetailedError(): Boolean {
        val lastPushAtMs = lastNativeCallbackErrorAtMs.get()
        if (lastPushAtMs <= 0L) {
            return false
        }
        val nowMs = SystemClock.elapsedRealtime()
        // Uses elapsedRealtime on both sides, so wall-clock changes do not affect the 5 s window.
        return (nowMs - lastPushAtMs) <= RECENT_NATIVE_ERROR_WINDOW_MS
    }

    /**
     * Full teardown shared by stop, startup failure and a requested engine exit.
     */
    private fun performStopCleanup() {
        // Several threads can reach this at once (stopVpn and runVpnThread); only the one that
        // wins the compareAndSet cleans up.
        if (!isRunning.compareAndSet(true, false)) {
            return
        }
        vpnThread = null
        stopRequested.set(false)
        currentProxyUrl = null
        // getAndSet(null) hands the descriptor to a single closer; closing it tears down the
        // system VPN interface.
        val pfd = vpnInterface.getAndSet(null)
        if (pfd != null) {
            try {
                pfd.close()
            } catch (e: Exception) {
                Logger.w(TAG, "Error closing VPN interface", e)
            }
        }
        statusFlowFor(javaClass).value = VpnStatus.DISCONNECTED
        // STOP_FOREGROUND_REMOVE also removes the ongoing notification before the service stops.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * Same state reset as performStopCleanup, but it leaves status, the foreground notification
     * and the service running for the restart.
     */
    private fun performRestartCleanup() {
        if (!isRunning.compareAndSet(true, false)) {
            return
        }
        vpnThread = null
        stopRequested.set(false)
        currentProxyUrl = null
        val pfd = vpnInterface.getAndSet(null)
        if (pfd != null) {
            try {
                pfd.close()
            } catch (e: Exception) {
                Logger.w(TAG, "Error closing VPN interface during restart", e)
            }
        }
    }

    /**
     * Restarts the current session with a new URL; returns false when nothing runs or the old
     * engine thread would not exit.
     */
    private fun retryRunningVpn(proxyUrl: String): Boolean {
        if (!isRunning.get()) {
            return false
        }
        Logger.d(TAG, "Retrying current VPN connection")
        val retryingStatus = VpnStatus.CONNECTING
        statusFlowFor(javaClass).value = retryingStatus
        // The URL is set first so the CONNECTING notification shows the new proxy;
        // performRestartCleanup clears it and startVpn sets it again.
        currentProxyUrl = proxyUrl
        updateNotification(retryingStatus)

        if (!stopVpnForRestart()) {
            return false
        }
        startVpn(proxyUrl)
        return true
    }

    /**
     * Any status other than CONNECTED shows the connecting title, including the fail-closed state.
     */
    open fun getNotificationTitle(status: VpnStatus): String {
        return when (status) {
            VpnStatus.CONNECTED -> notificationConfig.connectedTitle
            else -> notificationConfig.connectingTitle
        }
    }

    open fun getNotificationContent(
        proxyUrl: String,
        status: VpnStatus,
        displayInfo: NotificationDisplayInfo?
    ): String {
        return formatProxyUrlForDisplay(proxyUrl)
    }

    private fun formatProxyUrlForDisplay(proxyUrl: String): String =
        proxyUrl.replace(Regex(""), "")

    /**
     * A value of "0" disables IPv6; any other value, or no ipv6 parameter, enables it.
     */
    private fun parseIpv6EnabledFromUrl(proxyUrl: String): Boolean = parseQueryParam(proxyUrl, "ipv6")?.let { it != "0" } ?: true

    private fun parseDnsModeFromUrl(proxyUrl: String): DnsMode {
        val value = parseQueryParam(proxyUrl, "dns") ?: DnsMode.DEFAULT.value
        return DnsMode.fromValue(value)
    }

    /**
     * Returns the value of the first query token whose key equals name, or null.
     */
    private fun parseQueryParam(proxyUrl: String, name: String): String? {
        val queryStart = proxyUrl.indexOf('?')
        // A URL without '?' has no query, so every parameter falls back to its default.
        if (queryStart == -1) {
            return null
        }
        return proxyUrl.substring(queryStart + 1)
            .split(*charArrayOf())
            .asSequence()
            .mapNotNull { token ->
                val pair = token.split(*charArrayOf(), limit = 2)
                // Only a token that splits into exactly key and value with a matching key yields a
                // value; the first match wins.
                if (pair.size == 2 && pair[0] == name) pair[1] else null
            }
            .firstOrNull()
    }

    /**
     * Only DnsMode.Virtual selects the single virtual server; every other mode gets the two public
     * resolvers.
     */
    private fun resolveDnsServers(mode: DnsMode): List<String> {
        return if (mode == DnsMode.Virtual) {
            listOf(VIRTUAL_DNS_SERVER)
        } else {
            listOf(PRIMARY_DNS_SERVER, SECONDARY_DNS_SERVER)
        }
    }

    /**
     * Notification channels exist only from API 26; older versions post without one.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                notificationConfig.channelId,
                notificationConfig.channelName,
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = notificationConfig.channelDescription
            }
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                notificationChannel
            )
        }
    }

    private fun createNotification(proxyUrl: String, status: VpnStatus): Notification {
        // Read on each build, so display info set after start shows up on the next update.
        val displayInfo = notificationDisplayInfos[javaClass]

        val builder = NotificationCompat.Builder(this, notificationConfig.channelId)
            .setContentTitle(getNotificationTitle(status))
            .setContentText(getNotificationContent(proxyUrl, status, displayInfo))
            .setSmallIcon(notificationConfig.smallIconResId)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_LOW)

        // When mainActivityClass is set, tapping the notification opens it with SINGLE_TOP,
        // reusing an instance that is already on top.
        notificationConfig.mainActivityClass?.let { activityClass ->
            val intent = Intent(this, activityClass).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            // Request codes 0 and 1 keep the activity and stop pending intents apart;
            // FLAG_IMMUTABLE is required for pending intents on recent Android versions.
            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            builder.setContentIntent(pendingIntent)
        }


        // The stop button is shown only when stopActionText is non-blank; it sends ACTION_STOP
        // back to this same service class.
        val actionText = notificationConfig.stopActionText
        if (!actionText.isNullOrBlank()) {
            val stopIntent = Intent(this, javaClass).apply {
                action = ACTION_STOP
            }

            val stopPendingIntent = PendingIntent.getService(
                this, 1, stopIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )


            val stopAction = NotificationCompat.Action(
                android.R.drawable.ic_menu_close_clear_cancel,
                actionText,
                stopPendingIntent
            )

            builder.addAction(stopAction)
        }

        return builder.build()
    }

    private fun updateNotification(status: VpnStatus) {
        // Silently skips the update when no session URL is known or the manager is unavailable.
        val proxyUrl = currentProxyUrl ?: return
        val notificationManager = getSystemService(NotificationManager::class.java) ?: return
        notificationManager.notify(NOTIFICATION_ID, createNotification(proxyUrl, status))
    }

    companion object {
        private const val TAG = "Tun2ProxyService"
        private const val NOTIFICATION_ID = 1
        private const val MTU_IPV6_ENABLED = 1280
        private const val MTU_IPV4_ONLY = 1500


        /**
         * The only link from the companion's static API to a live service.
         */
        @Volatile
        private var instance: Tun2ProxyService? = null

        /**
         * One flow per concrete service class, created on first use, so observers can collect
         * before the service exists and keep their flow across restarts.
         */
        private val statusFlows =
            ConcurrentHashMap<Class<out Tun2ProxyService>, MutableStateFlow<VpnStatus>>()
        private val errorFlows =
            ConcurrentHashMap<Class<out Tun2ProxyService>, MutableSharedFlow<VpnError>>()
        private val notificationDisplayInfos =
            ConcurrentHashMap<Class<out Tun2ProxyService>, NotificationDisplayInfo>()

        const val ACTION_START = ""

        const val ACTION_STOP = ""

        const val EXTRA_PROXY_URL = "proxy_url"

        private const val PRIMARY_DNS_SERVER = "8.8.8.8"
        private const val SECONDARY_DNS_SERVER = "1.1.1.1"
        private const val VIRTUAL_DNS_SERVER = ""
        /**
         * The window for a native error to count as the detail behind a -1 return, and the join
         * timeout for the engine thread; both are in milliseconds.
         */
        private const val RECENT_NATIVE_ERROR_WINDOW_MS = 5_000L
        private const val VPN_THREAD_JOIN_TIMEOUT_MS = 5_000L

        /**
         * Runs once on class initialization, before any external function can be called.
         */
        init {
            try {
                System.loadLibrary("")
            } catch (e: UnsatisfiedLinkError) {
                // Same case as in runVpnThread: without the engine every start fails closed.
                Logger.e(TAG, "Native library not found or incompatible", e)
            }
        }

        /**
         * Lock-free read first; the lock around getOrPut ensures that concurrent first calls
         * create one shared flow.
         */
        private fun statusFlowFor(serviceClass: Class<out Tun2ProxyService>): MutableStateFlow<VpnStatus> {
            return statusFlows[serviceClass] ?: synchronized(statusFlows) {
                statusFlows.getOrPut(serviceClass) { MutableStateFlow(VpnStatus.DISCONNECTED) }
            }
        }

        private fun errorFlowFor(serviceClass: Class<out Tun2ProxyService>): MutableSharedFlow<VpnError> {
            return errorFlows[serviceClass] ?: synchronized(errorFlows) {
                errorFlows.getOrPut(serviceClass) {
                    // No replay, so only errors emitted while a collector is active reach it.
                    MutableSharedFlow(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
                }
            }
        }

        /**
         * True only if the tracked instance is exactly this class and its session flag is set,
         * which includes fail-closed mode.
         */
        fun isRunning(serviceClass: Class<out Tun2ProxyService>): Boolean =
            instance?.takeIf { it.javaClass == serviceClass }?.isRunning?.get() == true

        /**
         * Reports any class's tracked instance, unlike isRunning(serviceClass).
         */
        fun isActive(): Boolean = instance?.isRunning?.get() == true

        /**
         * Returns false if no matching instance is live; otherwise the result of retryRunningVpn.
         */
        fun retryRunningService(
            serviceClass: Class<out Tun2ProxyService>,
            config: ProxyConfig
        ): Boolean {
            return instance?.takeIf { it.javaClass == serviceClass }?.retryRunningVpn(config.toProxyUrl()) == true
        }

        /**
         * Stores or, with null, removes the info, then redraws the live service's notification at
         * its current status.
         */
        fun updateNotificationDisplayInfo(
            serviceClass: Class<out Tun2ProxyService>,
            displayInfo: NotificationDisplayInfo?
        ) {
            if (displayInfo == null) {
                notificationDisplayInfos.remove(serviceClass)
            } else {
                notificationDisplayInfos[serviceClass] = displayInfo
            }
            instance?.takeIf { it.javaClass == serviceClass }?.let { service ->
                service.updateNotification(statusFlowFor(serviceClass).value)
            }
        }


        inline fun <reified T : Tun2ProxyService> start(context: Context, config: ProxyConfig) {
            start(context, T::class.java, config)
        }

        /**
         * From API 26 the service must be started with startForegroundService, which startVpn
         * satisfies by calling startForeground at once.
         */
        fun start(
            context: Context,
            serviceClass: Class<out Tun2ProxyService>,
            config: ProxyConfig
        ) {
            val intent = Intent(context, serviceClass).apply {
                action = ACTION_START
                putExtra(EXTRA_PROXY_URL, config.toProxyUrl())
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }


        inline fun <reified T : Tun2ProxyService> stop(context: Context) {
            stop(context, T::class.java)
        }

        /**
         * A live instance of the class is stopped directly; otherwise any stale state is reset and
         * the system is asked to stop the service.
         */
        fun stop(context: Context, serviceClass: Class<out Tun2ProxyService>) {
            val currentInstance = instance?.takeIf { it.javaClass == serviceClass }
            if (currentInstance != null) {
                currentInstance.stopVpn()
                return
            }

            // Resets stale per-class state when no matching session is running, because no stop
            // path will run to do it.
            syncStateIfInactive(serviceClass)

            val intent = Intent(context, serviceClass)
            // stopService can throw these when the caller is not allowed to stop the service; they
            // are only logged.
            try {
                context.stopService(intent)
            } catch (e: SecurityException) {
                Logger.w(TAG, "Failed to stop VPN service from context", e)
            } catch (e: IllegalStateException) {
                Logger.w(TAG, "Failed to stop VPN service from context", e)
            }
        }

        inline fun <reified T : Tun2ProxyService> status(): StateFlow<VpnStatus> {
            return status(T::class.java)
        }

        /**
         * Read-only view of the per-class status flow; it starts at DISCONNECTED for a class that
         * has not run.
         */
        fun <T : Tun2ProxyService> status(serviceClass: Class<T>): StateFlow<VpnStatus> {
            return statusFlowFor(serviceClass).asStateFlow()
        }

        inline fun <reified T : Tun2ProxyService> errors(): SharedFlow<VpnError> {
            return errors(T::class.java)
        }

        fun <T : Tun2ProxyService> errors(serviceClass: Class<T>): SharedFlow<VpnError> {
            return errorFlowFor(serviceClass).asSharedFlow()
        }

        /**
         * Does nothing while a matching session runs; otherwise it drops the display info and
         * forces DISCONNECTED.
         */
        fun syncStateIfInactive(serviceClass: Class<out Tun2ProxyService>) {
            if (isRunning(serviceClass)) return
            notificationDisplayInfos.remove(serviceClass)
            statusFlowFor(serviceClass).value = VpnStatus.DISCONNECTED
        }
    }
}
