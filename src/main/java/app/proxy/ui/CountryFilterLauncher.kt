package app.proxy.ui

import app.flow.CombinedFlow
import app.launch.BaseViewModel
import app.proxy2.ProxyListViewModel
import app.proxydata.IpInfoSource
import app.todaylist.TodayListViewModel
import app.vpn.VpnSessionManager
import com.brarerex.android.domain.model.resolveFilterCountryCodeForConnect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Connects to the proxy picked in a list; kind tells which list view model supplies the IP lookup
 * and the filter country: 0 favourites, 1 proxy list, 2 24h list.
 */
class CountryFilterLauncher(
    private val filter: BaseViewModel,
    private val vpnController: VpnSessionManager,
    private val proxyKey: String,
    private val ownerId: String,
    private val version: Int,
    private val limit: Int,
    continuation: Continuation<Unit>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> (filter as FavoriteListViewModel).let { launch(it.source, it.sdp) }
        1 -> (filter as ProxyListViewModel).let { launch(it.dispatcher, it.navigator) }
        else -> (filter as TodayListViewModel).let { launch(it.session, it.dispatchers) }
    }

    suspend fun launch(ipInfoProvider: IpInfoSource, filterFlow: CombinedFlow) {
        val ipInfo = ipInfoProvider.getIpInfo()
        // A failed IP lookup or a missing iso2 gives an empty source country code instead of
        // aborting the connect.
        val src = ipInfo.getOrNull()?.iso2.orEmpty()
        val item = filterFlow.getSelectedCountry()
        // version is the maximum refresh count and limit the auto-refresh delay.
        vpnController.startConnect(
            proxyKey,
            src,
            ownerId,
            version,
            limit,
            item.resolveFilterCountryCodeForConnect(),
            "DIRECT".lowercase()
        )
    }
}
