/*
 * Wraps a VPN error message; equality compares the message text.
 */
package com.zalbetix.lib

data class VpnError(val message: String)
