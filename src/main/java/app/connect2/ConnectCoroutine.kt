/*
 * Reads the connect settings and passes them to the session logger. The proxy count falls back to
 * 5 and the timeout to 30 when their cached preference can't be read. The country filter code
 * comes from the selected country.
 */
package app.connect2

import com.brarerex.android.domain.model.resolveFilterCountryCodeForConnect

class ConnectCoroutine(
    private val owner: ConnectViewModel,
    private val source: String?
) {
    suspend fun run() {
        val proxyCount = owner.proxyCache.readPreference<Int>().getOrNull() ?: 5
        val timeout = owner.ipInfoCache.readPreference<Int>().getOrNull() ?: 30
        val countryCode = owner.countryProvider.getSelectedCountry().resolveFilterCountryCodeForConnect()

        // The second argument is the owner's cached IP country code, which may trigger a lookup
        // first.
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
