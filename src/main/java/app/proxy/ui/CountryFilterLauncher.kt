package app.proxy.ui

import a1.d_2
import app.proxydata.IpInfoSource
import com.brarerex.android.domain.model.resolveFilterCountryCodeForConnect

class CountryFilterLauncher(
    private val filter: FilterListViewModel,
    private val ownerId: String,
    private val proxyKey: String,
    private val version: Int,
    private val limit: Int
) {

    suspend fun launch(ipInfoProvider: IpInfoSource, filterFlow: d_2) {
        val ipInfo = ipInfoProvider.getIpInfo()
        // A failed IP lookup or a missing iso2 gives an empty source country code instead of
        // aborting the connect.
        val src = ipInfo.getOrNull()?.iso2.orEmpty()
        val item = filterFlow.F()
        filter.startConnectDefaults(
            ownerId = ownerId,
            sourceCountryCode = src,
            proxyKey = proxyKey,
            forcedChainable = version,
            limitBySession = limit,
            requestedCountryCode = item.resolveFilterCountryCodeForConnect()
        )
    }
}
