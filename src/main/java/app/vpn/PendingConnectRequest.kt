package app.vpn

/**
 * A connect request held back until the notification permission or VPN consent is answered; the
 * fields are VpnSessionManager.startConnect's arguments.
 */
data class PendingConnectRequest(
  val address: String?,
  val password: String,
  val login: String,
  val port: Int,
  val timeZoneOffsetSeconds: Int,
  val searchEngineHost: String,
  val type: String,
  val retryWithPermission: Boolean
)

/** The server command VpnSessionManager is running. */
enum class ConnectionAction {
  CONNECT,
  DISCONNECT
}
