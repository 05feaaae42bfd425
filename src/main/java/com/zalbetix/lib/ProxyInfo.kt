/*
 * Holds one proxy endpoint with its credentials, state, display name and extra values, and
 * converts it into a ProxyConfig for connecting.
 */
package com.zalbetix.lib

data class ProxyInfo(
        val state: ProxyState,
        val host: String,
        val port: Int,
        val username: String? = null,
        val password: String? = null,
        val name: String = "",
        val extra: Map<String, String> = emptyMap(),
) {
    /**
     * Only host, port, username and password are compared, so entries that differ only in state,
     * name or extra count as the same connection. A null argument gives false.
     */
    fun isSameConnection(other: ProxyInfo?): Boolean {
        if (other == null) return false
        return host == other.host &&
                port == other.port &&
                username == other.username &&
                password == other.password
    }

    /**
     * State, name and extra are not carried into the config.
     */
    fun toProxyConfig(resolveLocally: Boolean, dnsMode: DnsMode): ProxyConfig {
        return ProxyConfig(
                host = host,
                port = port,
                username = username,
                password = password,
                ipv6Enabled = resolveLocally,
                dnsMode = dnsMode
        )
    }
}
