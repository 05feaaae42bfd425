/*
 * Holds the connect-screen state: a status flow, the current ConnectData in a state flow, a switch
 * flag, and a country map keyed by upper-case code. On creation it launches CountryListLoader with
 * index 1, which fills countryMap and then runs applyCountryFlags over the current ConnectData.
 * connectTo records a connect request, sets the status to CONNECTING and launches
 * ConnectCoroutine. That coroutine reads resolveCountryCode, proxyName and the caches from this
 * class, so they must be set up before it runs.
 */
package app.connect2

import android.os.SystemClock
import app.flow.CombinedFlow
import app.launch.BaseViewModel
import app.proxydata.CountryRepository
import app.proxydata.IpInfoSource
import app.proxydata.PreferenceHolder
import app.proxydata.PreferredListSource
import app.proxydata.ProxyRepository
import app.vpn.VpnSessionManager
import com.brarerex.android.domain.model.ConnectData
import com.brarerex.android.domain.model.CountryItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ConnectViewModel(
    @JvmField val connectPrefs: PreferenceHolder,
    @JvmField val switchPrefs: PreferenceHolder,
    val ipInfoSource: IpInfoSource,
    val ipInfoCache: ProxyRepository,
    val proxyCache: ProxyRepository,
    val countryProvider: CombinedFlow,
    val countryListSource: CountryRepository,
    val fallbackCountrySource: PreferredListSource,
    @JvmField val reconnectPrefs: PreferenceHolder,
    @JvmField val serverPrefs: PreferenceHolder,
    @JvmField val connectionLogger: VpnSessionManager
) : BaseViewModel() {

    @JvmField var connectRequested = false
    @JvmField var lastConnectTime = 0L
    @JvmField var disconnectRequested = false
    var countryCode = ""
    @JvmField var proxyName = ""
    var countryMap: Map<String, CountryItem> = emptyMap()
    @JvmField val statusFlow = MutableStateFlow(ConnectState.DISCONNECTED)
    @JvmField val countryCodeState = MutableStateFlow<ConnectData?>(null)
    @JvmField val countryCodeFlow = countryCodeState.asStateFlow()
    @JvmField val switchFlag = MutableStateFlow(false)
    @JvmField val switchFlagFlow = switchFlag.asStateFlow()

    init {
        // Index 1 selects the country-list branch of the loader, not the IP-code branch.
        launch(false) { CountryListLoader(this@ConnectViewModel, 1)() }
    }

    /**
     * True once the dialog's "don't remind" box was ticked; anything other than a stored true
     * keeps asking.
     */
    fun isSwitchConfirmSkipped(): Boolean =
        switchPrefs.preferences.storage.getBoolean("PREF_CONFIRM_SWITCH") == true

    /**
     * Same rule as the switch check: only a stored true skips the reconnect-direct confirmation.
     */
    fun isReconnectDirectConfirmSkipped(): Boolean =
        reconnectPrefs.preferences.storage.getBoolean("PREF_CONFIRM_RECONNECT_DIRECT") == true

    /**
     * The lookup runs only while countryCode is blank. A failed or blank result leaves it blank,
     * so the next call tries again.
     */
    suspend fun resolveCountryCode(): String {
        if (countryCode.isBlank()) {
            val info = ipInfoSource.getIpInfo()
            val loadedCode = info.getOrNull()?.iso2.orEmpty()
            if (loadedCode.isNotBlank()) {
                countryCode = loadedCode
            }
        }

        return countryCode
    }

    // Fills in missing country names and flags from the loaded country list
    fun applyCountryFlags(data: ConnectData?): ConnectData? {
        if (data == null) {
            return null
        }

        val proxies = data.proxies.map { proxy ->
            val code = proxy.countryCode.trim()
            // A proxy is kept as is when its code is blank or it already has both a name and a
            // flag. A single missing field is enough to try the lookup.
            if (code.isBlank() || proxy.countryName.isNotBlank() && proxy.flag.isNotBlank()) {
                proxy
            } else {
                // Map keys are upper-cased by CountryListLoader, so a code " us " matches the key
                // "US" after trim and uppercase.
                val index = countryMap[code.uppercase()]
                if (index == null) {
                    proxy
                } else {
                    proxy.copy(
                        countryName = proxy.countryName.ifBlank { index.countryName },
                        flag = proxy.flag.ifBlank { index.flag }
                    )
                }
            }
        }

        // This is a structural list comparison. When no proxy needed filling, the original object
        // is returned instead of a copy.
        return if (proxies == data.proxies) {
            data
        } else {
            data.copy(proxies = proxies)
        }
    }

    /**
     * The flags and the CONNECTING status are set before the coroutine starts, so observers see
     * CONNECTING at once.
     */
    fun connectTo(source: String?) {
        // elapsedRealtime is not affected by wall-clock changes.
        lastConnectTime = SystemClock.elapsedRealtime()
        disconnectRequested = false
        connectRequested = true
        statusFlow.value = ConnectState.CONNECTING
        launch(false) { ConnectCoroutine(this@ConnectViewModel, source).run() }
    }
}
