package app.vpn

import com.brarerex.android.domain.model.ConnectData
import com.zalbetix.lib.ConnectionStatus

/**
 * Tunnel status together with the connect data it belongs to; connectionType is the data's
 * connect type ("DIRECT"/"CLOUD"), null without data.
 */
data class ConnectionState(
  @JvmField val connectData: ConnectData?,
  @JvmField val status: ConnectionStatus,
  @JvmField val connectionType: String?
)
