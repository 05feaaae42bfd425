/*
 * Holds connection screen state: the current ConnectData and busy flag as state flows, a country
 * lookup map and a cached ISO code. applyCountryNames fills blank proxy country names and flags
 * from countryMap. fetchCountryIso queries the IP info source until it gets a non-blank code and
 * then keeps it. On creation it launches an ApiResultSuspend job without showing loading.
 */
package app.braririx

import app.flow.CombinedFlow
import app.launch.BaseViewModel
import app.network.calls.ApiResultSuspend
import app.proxydata.CountryRepository
import app.proxydata.IpInfoSource
import app.proxydata.ProxyRepository
import app.vpn.VpnSessionManager
import com.brarerex.android.domain.model.ConnectData
import com.brarerex.android.domain.model.CountryItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class BrariRixViewModel(
    private val ipInfoRepository: IpInfoSource,
    val timeoutSetting: ProxyRepository,
    val attemptsSetting: ProxyRepository,
    val selectedCountry: CombinedFlow,
    val countryRepository: CountryRepository,
    val connectClient: VpnSessionManager,
) : BaseViewModel() {
    /**
     * Keys must be upper-case codes, since applyCountryNames uppercases before looking up.
     */
    var countryMap: Map<String, CountryItem> = emptyMap()
    /**
     * Blank means not yet resolved.
     */
    var countryIso: String = ""
    var clientId: String = ""
    val ipInfoState = MutableStateFlow<ConnectData?>(null)
    val ipInfoFlow: StateFlow<ConnectData?> = ipInfoState.asStateFlow()
    val busyState = MutableStateFlow(false)
    val busyFlow: StateFlow<Boolean> = busyState.asStateFlow()

    init {
        launch(showLoading = false) {
            ApiResultSuspend(this, 4)()
        }
    }

    fun applyCountryNames(data: ConnectData?): ConnectData? {
        if (data == null) {
            return null
        }
        val updatedProxies = data.proxies.map { proxy ->
            val code = proxy.countryCode.trim()
            // A proxy keeps its value when its code is blank or both name and flag are set; for "
            // de " with a blank name, "DE" is looked up.
            if (code.isBlank() || (proxy.countryName.isNotBlank() && proxy.flag.isNotBlank())) {
                return@map proxy
            }
            val fallback = countryMap[code.uppercase()] ?: return@map proxy
            val updatedName = when {
                proxy.countryName.isNotBlank() -> proxy.countryName
                else -> fallback.countryName
            }
            val updatedFlag = when {
                proxy.flag.isNotBlank() -> proxy.flag
                else -> fallback.flag
            }
            proxy.copy(
                countryName = updatedName,
                flag = updatedFlag,
            )
        }
        // List equality is structural, so when no proxy changed the original instance is returned
        // rather than a new equal copy.
        if (updatedProxies == data.proxies) {
            return data
        }
        return data.copy(proxies = updatedProxies)
    }

    internal suspend fun fetchCountryIso(): String {
        if (countryIso.isNotBlank()) {
            return countryIso
        }
        // A failed or blank lookup leaves countryIso empty and returns it, so the next call tries
        // again.
        val ipInfo = ipInfoRepository.getIpInfo().getOrNull()
        val iso = ipInfo?.iso2.orEmpty()
        if (iso.isNotBlank()) {
            countryIso = iso
        }
        return countryIso
    }

}
