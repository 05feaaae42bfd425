package app.connect2

import com.brarerex.android.domain.model.resolveFilterCountryCodeForConnect

class ConnectCoroutine(
    private val owner: ConnectSessionManager,
    private val source: String
) {
    suspend fun run() {
        // A failed or empty read falls back to 5 proxies and a timeout of 30.
        val proxyCount = owner.proxyCache.readPreference().getOrNull() ?: 5
        val timeout = owner.ipInfoCache.readPreference().getOrNull() ?: 30
        val countryCode = resolveFilterCountryCodeForConnect(owner.countryProvider.getSelectedCountry())

        // resolveCountryCode may run an IP lookup before the connect is logged.
        owner.connectionLogger.startConnect(
            source,
            owner.resolveCountryCode(),
            owner.proxyName,
            proxyCount,
            timeout,
            countryCode,
            "DIRECT".lowercase()
        )
    }
}
