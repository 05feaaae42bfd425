package app.vpn

import android.content.Context
import android.provider.Settings

/**
 * The system's always-on VPN setting as seen by this app: enabled means this app is the always-on
 * VPN; known is false when the setting could not be read.
 */
data class AlwaysOnVpnState(
  @JvmField val known: Boolean,
  @JvmField val enabled: Boolean,
  @JvmField val lockdown: Boolean
)

class AlwaysOnVpnSource(private val context: Context) {
  fun readState(): AlwaysOnVpnState =
    try {
      val resolver = context.contentResolver
      val alwaysOnApp = Settings.Secure.getString(resolver, "always_on_vpn_app")
      val lockdown = Settings.Secure.getInt(resolver, "always_on_vpn_lockdown", 0) != 0
      AlwaysOnVpnState(true, alwaysOnApp == context.packageName, lockdown)
    } catch (e: SecurityException) {
      AlwaysOnVpnState(false, false, false)
    }
}
