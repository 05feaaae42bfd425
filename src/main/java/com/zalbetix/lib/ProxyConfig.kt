package com.zalbetix.lib

data class ProxyConfig(
    val host: String,
    val port: Int,
    val username: String? = null,
    val password: String? = null,
    val ipv6Enabled: Boolean = false,
    val dnsMode: DnsMode = DnsMode.DEFAULT,
) {
    fun isValid(): Boolean =
        host.isNotBlank() &&
            port in 1..65535 &&
            hasValidAuthPair()

    fun toProxyUrl(): String {
        val auth = buildAuthPart()
        return "socks5://$auth${formatHostForUrl(host)}:$port?ipv6=${if (ipv6Enabled) "1" else "0"}&dns=${dnsMode.value}"
    }

    private fun hasValidAuthPair(): Boolean {
        val hasUsername = !username.isNullOrBlank()
        val hasPassword = !password.isNullOrBlank()
        // Both or neither: a username alone or a password alone is invalid, and a blank value
        // counts as absent.
        return hasUsername == hasPassword
    }

    private fun buildAuthPart(): String {
        val safeUsername = username?.takeIf { it.isNotBlank() }
        val safePassword = password?.takeIf { it.isNotBlank() }

        return when {
            safeUsername != null && safePassword != null ->
                "${encodeUserInfoComponent(safeUsername)}:${encodeUserInfoComponent(safePassword)}@"
            safeUsername != null ->
                "${encodeUserInfoComponent(safeUsername)}@"
            safePassword != null ->
                ":${encodeUserInfoComponent(safePassword)}@"
            else -> ""
        }
    }

    private fun encodeUserInfoComponent(value: String): String {
        val bytes = value.toByteArray(Charsets.UTF_8)
        val encoded = StringBuilder(bytes.size)
        bytes.forEach { byte ->
            val code = byte.toInt() and 0xFF
            val ch = code.toChar()
            if (isUnreserved(ch)) {
                encoded.append(ch)
            } else {
                encoded.append('%')
                // Example: '@' is byte 0x40, with high nibble 4 and low nibble 0, giving "%40";
                // "é" becomes "%C3%A9".
                encoded.append(HEX[code ushr 4])
                encoded.append(HEX[byte.toInt() and 0xF])
            }
        }
        return encoded.toString()
    }

    private fun formatHostForUrl(host: String): String =
        if ((host.startsWith("[") && host.endsWith("]")) || !host.contains(':')) {
            host
        } else {
            "[$host]"
        }

    private fun isUnreserved(ch: Char): Boolean =
        ch in 'A'..'Z' ||
            ch in 'a'..'z' ||
            ch in '0'..'9' ||
            ch == '-' ||
            ch == '.' ||
            ch == '_' ||
            ch == '~'

    /**
     * Prints only whether username is non-null; the text of neither credential appears.
     */
    override fun toString(): String =
        "ProxyConfig(host=$host, port=$port, hasAuth=${username != null}, ipv6=$ipv6Enabled, dns=$dnsMode)"

    private companion object {
        private val HEX = "0123456789ABCDEF".toCharArray()
    }
}
