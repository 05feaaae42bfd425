package app.vpn

import com.brarerex.android.domain.model.UIMessage

/**
 * One-shot UI events from VpnSessionManager, collected by MainActivity (ConnectionEventCollector).
 */
sealed interface VpnUiEvent

/** POST_NOTIFICATIONS is missing (API 33+): the soft permission prompt is shown. */
object NotificationPermissionEvent : VpnUiEvent

/** VPN consent is still needed: the activity launches VpnService.prepare's intent. */
object ProxyRefreshEvent : VpnUiEvent

/** Disconnect was refused because always-on VPN is set for this app. */
object AlwaysOnDisconnectEvent : VpnUiEvent

object SessionExpiredEvent : VpnUiEvent

data class MessageEvent(@JvmField val message: UIMessage) : VpnUiEvent

data class DisconnectFailedEvent(@JvmField val message: UIMessage) : VpnUiEvent
