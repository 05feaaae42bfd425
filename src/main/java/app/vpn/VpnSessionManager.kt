/*
 * Runs VPN connect and disconnect commands. It checks the notification and VPN permissions, asks a
 * server for connection info, turns valid auth into a ProxyInfo and hands it to the connection
 * manager. Each command takes a new token from commandSequence, and a coroutine may apply its
 * result only while commandInFlight, currentAction and that token still match, so a newer command
 * or forceDisconnect makes older results stale. Accepted info is stored in _connectInfo and
 * combined with the manager's status into proxyInfo, while uiEvents carries permission prompts and
 * messages. A request blocked on a permission waits in pendingRequest until retryPending or
 * retryPendingWithNotify runs it again. Outside updates arrive through onConnectInfoUpdate, which
 * is ignored while a command runs.
 */
package app.vpn

import android.Manifest
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import androidx.core.content.ContextCompat
import app.proxydata.IpInfoSource
import app.proxydata.ProxyRepository
import app.remote.ConnectInfoRepository
import app.remote.ConnectionChecker
import core.ConnectionCounters
import app.util.UiMessages
import com.brarerex.android.client.R
import com.brarerex.android.domain.model.AuthData
import com.brarerex.android.domain.model.ConnectData
import com.brarerex.android.domain.model.ConnectInfo
import com.brarerex.android.domain.model.UIMessage
import com.brarerex.android.domain.model.activeProxy
import com.zalbetix.lib.ConnectionStatus
import com.zalbetix.lib.ProxyInfo
import com.zalbetix.lib.ProxyState
import com.zalbetix.lib.VpnConnectionManager
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The command fields below are plain vars with no locking; scope runs its coroutines on
 * Dispatchers.Main, so the coroutine paths read and write them on the main thread.
 */
class VpnSessionManager @Inject constructor(
  @JvmField val connectionManager: VpnConnectionManager,
  val serverClient: ConnectInfoRepository,
  private val serverCommands: ConnectionChecker,
  val settings: ProxyRepository,
  val networkSettings: IpInfoSource,
  val appContext: ConnectivityChecker
) {
  /**
   * A SupervisorJob means one failed command coroutine does not cancel the scope, so later
   * commands can still launch.
   */
  @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
  val connectionStatus = connectionManager.connectionStatus

  /**
   * With no replay, tryEmit never suspends: up to 8 undelivered events are buffered for slow
   * collectors, further ones are dropped, and events sent while nobody collects are lost.
   */
  private val _uiEvents = MutableSharedFlow<VpnUiEvent>(extraBufferCapacity = 8)
  val uiEvents: SharedFlow<VpnUiEvent> = _uiEvents.asSharedFlow()
  private val _currentConnectType = MutableStateFlow<String?>(null)
  val currentConnectType: StateFlow<String?> = _currentConnectType.asStateFlow()
  private val _connectInfo = MutableStateFlow<ConnectInfo?>(null)
  @JvmField val connectInfoState: StateFlow<ConnectInfo?> = _connectInfo.asStateFlow()
  /**
   * A null emitted here tells collectors that the stored connection state was cleared.
   */
  private val _connectInfoEvents = MutableSharedFlow<ConnectInfo?>(extraBufferCapacity = 1)
  val connectInfo: SharedFlow<ConnectInfo?> = _connectInfoEvents.asSharedFlow()
  /**
   * Eager sharing starts collecting at once, so value stays DISCONNECTED with no data only until
   * both sources have produced a value.
   */
  val proxyInfo: StateFlow<ConnectionState> =
    combine(_connectInfo, connectionManager.connectionStatus) { info, status ->
        ConnectionState(info?.connectData, status, info?.connectData?.connectType)
      }
      .stateIn(
        scope,
        SharingStarted.Eagerly,
        ConnectionState(null, ConnectionStatus.DISCONNECTED, null)
      )

  private var commandJob: Job? = null
  /**
   * Raised by one for each connect or disconnect; a coroutine's token is current only while it
   * still equals this counter.
   */
  private var commandSequence = 0L
  private var pendingRequest: PendingConnectRequest? = null
  /**
   * Key of the last connection for which a VPN consent prompt was emitted, so the same info does
   * not prompt twice.
   */
  private var lastConnectKey: String? = null
  @Volatile private var commandInFlight = false
  private var currentAction: ConnectionAction? = null
  /**
   * True while a DIRECT request with no address is being connected; it is copied into
   * previousDirectProxy once valid info arrives.
   */
  @Volatile private var directProxy = false
  @Volatile var previousDirectProxy = false

  fun startConnect(address: String?, password: String, login: String, port: Int, timeZoneOffsetSeconds: Int, searchEngineHost: String, type: String = "DIRECT".lowercase(), retryWithPermission: Boolean = false) {
    // A non-blank password is used trimmed; otherwise the trimmed searchEngineHost is used, so
    // password "" with host " a.b " gives "a.b".
    val addrFinal = (if (password.isBlank()) searchEngineHost.trim() else password).trim()
    // The offset is sent only when the stored preference reads true; a failed read counts as false
    // and sends 0.
    val tzFinal = if (settings.readPreference<Boolean>().getOrDefault(false)) timeZoneOffsetSeconds else 0
    // While a connect or disconnect is in flight a new connect is ignored, not queued.
    if (currentAction == ConnectionAction.CONNECT || currentAction == ConnectionAction.DISCONNECT) return
    // On Android 13 and later the notification permission is checked first, and the request is
    // parked with retryWithPermission = true so the retry skips this check even if the user
    // refused.
    if (!retryWithPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      val granted = ContextCompat.checkSelfPermission(appContext.context, Manifest.permission.POST_NOTIFICATIONS)
      if (granted != PackageManager.PERMISSION_GRANTED) {
        pendingRequest =
            PendingConnectRequest(
                address = address,
                password = addrFinal,
                login = login,
                port = port,
                timeZoneOffsetSeconds = tzFinal,
                searchEngineHost = searchEngineHost,
                type = type,
                retryWithPermission = true
              )
        _uiEvents.tryEmit(NotificationPermissionEvent)
        return
      }
    }
    // VpnService.prepare returns an intent when the user has not yet granted VPN consent; the
    // request is then parked with its original retry flag until retryPending runs it.
    val prepareIntent = VpnService.prepare(appContext.context)
    if (prepareIntent != null) {
      pendingRequest =
          PendingConnectRequest(
              address = address,
              password = addrFinal,
              login = login,
              port = port,
              timeZoneOffsetSeconds = tzFinal,
              searchEngineHost = searchEngineHost,
              type = type,
              retryWithPermission = retryWithPermission
            )
      _uiEvents.tryEmit(ProxyRefreshEvent)
      return
    }
    // Only a DIRECT type with a null or blank address counts as a direct proxy connect.
    directProxy = type.equals("DIRECT", ignoreCase = true) && address.isNullOrBlank()
    val token = ++commandSequence
    commandInFlight = true
    currentAction = ConnectionAction.CONNECT
    connectionManager.prepareForServerCommand()
    commandJob =
        scope.launch {
          val result = serverClient.fetchConnectInfo(addrFinal, login, port, address, type, tzFinal, searchEngineHost)
          // If a disconnect or forceDisconnect has replaced this command, the result is dropped
          // without touching any state.
          if (!isCurrentCommand(ConnectionAction.CONNECT, token)) return@launch
          result
            .onSuccess { onConnectInfoChanged(it) }
            .onFailure {
              connectionManager.onServerCommandFailed()
              _uiEvents.tryEmit(MessageEvent(UiMessages.toUiMessage(it, R.string.message_vpn_connect_failed)))
            }
          // The connect command is closed on both success and failure, but only if it is still
          // current.
          finishCommand(ConnectionAction.CONNECT, token)
        }
  }

  fun startDisconnect(useProxy: List<Any>) {
    if (currentAction == ConnectionAction.DISCONNECT) return
    // A running connect is cancelled; its own finishCommand never runs, and the new token makes it
    // stale anyway.
    if (commandJob != null && currentAction == ConnectionAction.CONNECT) {
      commandJob?.cancel()
    }

    val token = ++commandSequence
    commandInFlight = true
    currentAction = ConnectionAction.DISCONNECT
    connectionManager.prepareForServerDisconnectCommand()
    commandJob =
        scope.launch { runDisconnect(useProxy, token, emitFailureOnError = true) }
  }

  suspend fun disconnectSuspend(useProxy: List<Any>): Result<Boolean> {
    // The first call's job is joined, and success means only that the status reached DISCONNECTED
    // afterwards.
    if (currentAction == ConnectionAction.DISCONNECT) {
      // Another disconnect is running: wait for it and report its outcome.
      commandJob?.join()
      if (connectionStatus.value == ConnectionStatus.DISCONNECTED) {
        return Result.success(true)
      }
      return Result.failure(IllegalStateException("Disconnect already in progress"))
    } else if (currentAction == ConnectionAction.CONNECT) {
      // The connect job is joined after cancelling, so it has stopped before the disconnect takes
      // over the command fields.
      commandJob?.cancel()
      commandJob?.join()
    }

    val token = ++commandSequence
    commandInFlight = true
    currentAction = ConnectionAction.DISCONNECT
    connectionManager.prepareForServerDisconnectCommand()
    val disconnectJob = scope.async { runDisconnect(useProxy, token, emitFailureOnError = true) }
    commandJob = disconnectJob
    // runDisconnect rethrows cancellation, so a forceDisconnect during the wait makes await throw
    // rather than return a failure.
    return disconnectJob.await()
  }

  fun currentProxyInfo(): ProxyInfo? {
    // Returns data only outside a disconnect and only for connecting info whose auth has a
    // non-blank host and a positive port.
    if (currentAction != ConnectionAction.DISCONNECT) {
      val info = _connectInfo.value
      if (info != null) {
        val connect = info.connectData
        if (connect != null && connect.isConnecting) {
          val auth = info.authData
          if (auth != null && isAuthValid(auth)) {
            return buildProxyInfo(connect, auth)
          }
        }
      }
    }
    return null
  }

  fun finishCommand(action: ConnectionAction, token: Long) {
    // A stale token is a no-op, so a late coroutine cannot clear a newer command's fields.
    if (!isCurrentCommand(action, token)) return
    commandInFlight = false
    currentAction = null
    commandJob = null
  }

  /**
   * Resets everything without a token check; with commandInFlight false, every running coroutine
   * fails isCurrentCommand and leaves state alone.
   */
  fun forceDisconnect() {
    commandJob?.cancel()
    commandInFlight = false
    currentAction = null
    commandJob = null
    pendingRequest = null
    directProxy = false
    previousDirectProxy = false
    clearPendingState(emitNull = true)
    connectionManager.disconnect()
  }

  fun isCurrentCommand(action: ConnectionAction, token: Long): Boolean {
    // All three must match: the same token under a different action, or after finishCommand, is
    // rejected.
    return commandInFlight &&
        currentAction == action &&
        commandSequence == token
  }

  fun onConnectInfoChanged(info: ConnectInfo) {
    val connect = info.connectData
    val auth = info.authData
    if (connect != null && connect.isConnecting) {
      // With bad auth the stored state is cleared only if no proxy is active yet, so a running
      // tunnel keeps its info while the failure is still reported.
      if (!isAuthValid(auth)) {
        val hasActiveProxy = connectionManager.connectedProxy.value != null
        if (!hasActiveProxy) {
          clearPendingState(emitNull = true)
        }
        connectionManager.onServerCommandFailed()
        _uiEvents.tryEmit(MessageEvent(UIMessage.TextRes(R.string.message_vpn_connect_failed)))
        return
      }

      val stateResult = info
      updateStateFromInfo(stateResult)
      // On success, directProxy moves into previousDirectProxy before the info is emitted and
      // pushed to the VPN.
      previousDirectProxy = directProxy
      directProxy = false
      _connectInfoEvents.tryEmit(stateResult)
      updateVpnProxy(connect, auth)
      return
    }

    // Info that is not connecting clears the state and stops a tunnel that is not already
    // DISCONNECTED.
    clearPendingState(emitNull = true)
    if (connectionStatus.value != ConnectionStatus.DISCONNECTED) {
      connectionManager.disconnect()
    }
  }

  private fun isAuthValid(auth: AuthData?): Boolean {
    // For example, a port of 0 or a host of spaces makes the auth invalid.
    return auth != null && auth.host.isNotBlank() && auth.port > 0
  }

  private fun clearPendingState(emitNull: Boolean) {
    _currentConnectType.value = null
    _connectInfo.value = null
    lastConnectKey = null
    // completeDisconnect passes false, so a normal disconnect clears the stored state without a
    // null on connectInfo.
    if (emitNull) {
      _connectInfoEvents.tryEmit(null)
    }
  }

  private fun buildProxyInfo(connect: ConnectData, auth: AuthData): ProxyInfo {
    val activeProxy = connect.activeProxy
    return ProxyInfo(
      ProxyState.PROXY_ON,
      auth.host,
      auth.port,
      auth.user,
      auth.pass,
      activeProxy?.ip ?: "Proxy",
      buildMap {
        // Only non-blank values are put, so the map can be empty.
        activeProxy?.countryCode
          ?.takeIf { it.isNotBlank() }
          ?.let { put("countryCode", it) }
        activeProxy?.ip?.takeIf { it.isNotBlank() }?.let { put("ip", it) }
      }
    )
  }

  private fun updateVpnProxy(connect: ConnectData, auth: AuthData?) {
    val needsVpnPermission = VpnService.prepare(appContext.context) != null
    if (needsVpnPermission) {
      // Ask for the VPN permission only once per distinct connection.
      val key = "${connect.connectType.lowercase()}:${connect.directProxyId}:${connect.cloudProxyId}:${connect.lastConnectedAt}"
      if (lastConnectKey == key) return
      lastConnectKey = key
      _uiEvents.tryEmit(ProxyRefreshEvent)
      return
    }

    // Without consent nothing is pushed; with consent, missing auth returns quietly and no message
    // is emitted.
    if (auth == null || auth.host.isEmpty() || auth.port <= 0) {
      return
    }

    val proxyInfo = buildProxyInfo(connect, auth)
    connectionManager.updateProxyInfo(proxyInfo)
  }

  private fun updateStateFromInfo(info: ConnectInfo?) {
    val data = info?.connectData
    // The connect type is stored even for info that is not connecting, while _connectInfo keeps
    // only connecting info.
    _currentConnectType.value = data?.connectType
    _connectInfo.value =
      if (info != null && data != null && data.isConnecting) {
        info
      } else {
        null
      }
  }

  fun onConnectInfoUpdate(info: ConnectInfo?) {
    // While a command runs, outside updates are dropped so they cannot override its result.
    if (commandInFlight) return
    val routedData = info?.connectData
    val routedAuth = info?.authData
    updateStateFromInfo(info)

    if (routedData == null || !routedData.isConnecting) {
      if (connectionStatus.value != ConnectionStatus.DISCONNECTED) {
        connectionManager.disconnect()
      }
      return
    }

    val currentType = routedData.connectType.lowercase()
    // For CLOUD, invalid auth clears the state and stops the tunnel unless it is already down or
    // going down.
    if (currentType == "CLOUD".lowercase()) {
      if (!isAuthValid(routedAuth)) {
        clearPendingState(emitNull = true)
        if (
        connectionStatus.value != ConnectionStatus.DISCONNECTED &&
          connectionStatus.value != ConnectionStatus.DISCONNECTING
        ) {
          connectionManager.disconnect()
        }
        return
      }
      // Valid CLOUD auth is pushed only while the tunnel is up or ConnectionCounters.activeCount
      // is above zero.
      if (
        connectionStatus.value != ConnectionStatus.DISCONNECTED ||
        ConnectionCounters.activeCount.get() > 0
      ) {
        updateVpnProxy(routedData, routedAuth)
      }
    } else if (currentType == "DIRECT".lowercase()) {
      // With the status already DISCONNECTED the inner alternative reduces to activeCount > 0, so
      // this runs only for a down tunnel with a positive count.
      if (
        isAuthValid(routedAuth) &&
        connectionStatus.value == ConnectionStatus.DISCONNECTED &&
        (connectionStatus.value != ConnectionStatus.DISCONNECTED || ConnectionCounters.activeCount.get() > 0)
      ) {
        updateVpnProxy(routedData, routedAuth)
        return
      }

      if (
        connectionStatus.value == ConnectionStatus.CONNECTED &&
        isAuthValid(routedAuth) &&
        routedAuth != null
      ) {
        val connectedProxy = connectionManager.connectedProxy.value
        if (connectedProxy != null) {
          val nextProxy = buildProxyInfo(routedData, routedAuth)
          // The proxy is replaced only when isSameConnection holds but equals differs, so
          // unchanged info causes no update.
          if (connectedProxy.isSameConnection(nextProxy) && connectedProxy != nextProxy) {
            connectionManager.updateProxyInfo(nextProxy)
          }
        }
      }
    }
  }

  fun retryPendingWithNotify() {
    // The request is removed before the retry, so if the retry is blocked again startConnect parks
    // a fresh copy.
    val pending = pendingRequest ?: return
    pendingRequest = null
    // retryWithPermission is forced to true, so the notification check is skipped even if the
    // first block came from the VPN prompt.
    startConnect(
      address = pending.address,
      password = pending.password,
      login = pending.login,
      port = pending.port,
      timeZoneOffsetSeconds = pending.timeZoneOffsetSeconds,
      searchEngineHost = pending.searchEngineHost,
      type = pending.type,
      retryWithPermission = true
    )
  }

  fun retryPending() {
    val pending = pendingRequest
    if (pending != null) {
      pendingRequest = null
      startConnect(
        address = pending.address,
        password = pending.password,
        login = pending.login,
        port = pending.port,
        timeZoneOffsetSeconds = pending.timeZoneOffsetSeconds,
        searchEngineHost = pending.searchEngineHost,
        type = pending.type,
        retryWithPermission = pending.retryWithPermission
      )
      return
    }
    // With nothing parked, the prompt key is reset and the stored connecting info with non-null
    // auth is pushed again through updateVpnProxy.
    lastConnectKey = null
    val info = _connectInfo.value ?: return
    val routedData = info.connectData
    if (routedData == null || !routedData.isConnecting) return
    val routedAuth = info.authData ?: return
    updateVpnProxy(routedData, routedAuth)
  }

  private suspend fun runDisconnect(
    data: List<Any>,
    token: Long,
    emitFailureOnError: Boolean
  ): Result<Boolean> {
    val disconnectFailure: Throwable
    try {
      // If the network cannot be reached, the disconnect is completed locally without asking the
      // server.
      if (isDisconnectNetworkReady()) {
        completeDisconnect(token)
        return Result.success(true)
      }
      val disconnectResult = serverCommands.checkConnection(data)
      // A newer command has taken over, so the server result is ignored and reported as a
      // cancellation failure.
      if (!isCurrentCommand(ConnectionAction.DISCONNECT, token)) {
        return Result.failure(CancellationException("Disconnect superseded"))
      }
      val resultFailure = disconnectResult.exceptionOrNull()
      if (resultFailure == null) {
        completeDisconnect(token)
        return Result.success(true)
      }

      // After a server failure the network is checked again; if it has become unreachable, the
      // disconnect still completes locally.
      if (isDisconnectNetworkReady()) {
        completeDisconnect(token)
        return Result.success(true)
      }

      connectionManager.onServerDisconnectCommandFailed()
      finishCommand(ConnectionAction.DISCONNECT, token)
      if (emitFailureOnError) {
        _uiEvents.tryEmit(
          DisconnectFailedEvent(
            UiMessages.toUiMessage(resultFailure, R.string.message_vpn_disconnect_failed)
          )
        )
      }
      return Result.failure(resultFailure)
    } catch (e: CancellationException) {
      if (isCurrentCommand(ConnectionAction.DISCONNECT, token)) {
        connectionManager.onServerDisconnectCommandFailed()
        finishCommand(ConnectionAction.DISCONNECT, token)
      }
      throw e
    } catch (e: Exception) {
      // A stale command returns the error without touching state; a current one goes on to the
      // same network recheck as a failed result.
      if (!isCurrentCommand(ConnectionAction.DISCONNECT, token)) {
        return Result.failure(e)
      }
      disconnectFailure = e
    }

    val networkReady = isDisconnectNetworkReady()
    if (networkReady) {
      completeDisconnect(token)
      return Result.success(true)
    }

    connectionManager.onServerDisconnectCommandFailed()
    finishCommand(ConnectionAction.DISCONNECT, token)
    if (emitFailureOnError) {
      _uiEvents.tryEmit(
        DisconnectFailedEvent(
          UiMessages.toUiMessage(disconnectFailure, R.string.message_vpn_disconnect_failed)
        )
      )
    }
    return Result.failure(disconnectFailure)
  }

  private fun completeDisconnect(token: Long) {
    // State is cleared before the manager disconnects, and the whole step is skipped for a stale
    // token.
    if (!isCurrentCommand(ConnectionAction.DISCONNECT, token)) return
    clearPendingState(emitNull = false)
    connectionManager.disconnect()
    finishCommand(ConnectionAction.DISCONNECT, token)
  }

  // True when the disconnect may be completed locally because the network cannot be reached.
  private suspend fun isDisconnectNetworkReady(): Boolean {
    // A true connectivity flag returns false at once; otherwise isNetworkAvailable runs on the IO
    // dispatcher and its answer is inverted.
    if (appContext.connectivity.value) return false
    val reachable = withContext(Dispatchers.IO) { appContext.isNetworkAvailable() }
    return !reachable
  }

  /** Always-on VPN setting of this app, read on demand by the connect and settings screens. */
  @JvmField val alwaysOnSource = AlwaysOnVpnSource(appContext.context)

  fun emitEvent(event: VpnUiEvent) {
    // The same buffered tryEmit is used, so the event is lost if the buffer is full or nobody
    // collects.
    _uiEvents.tryEmit(event)
  }

  /**
   * Drops a connect request waiting for a permission the user refused, and re-emits the current
   * info so the screens leave their pending state.
   */
  fun cancelPendingRequest() {
    pendingRequest = null
    lastConnectKey = null
    directProxy = false
    // The current value may be null, which screens read as cleared state.
    _connectInfoEvents.tryEmit(_connectInfo.value)
  }
}
