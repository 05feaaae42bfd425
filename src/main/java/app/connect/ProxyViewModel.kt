/*
 * Holds the proxy screen's state as StateFlows on viewModelScope. Fifteen list flows form primary,
 * secondary and tertiary groups, and each group is merged into a single stats list. Connect info
 * arrives through onConnectInfo, which publishes it with local favorite overrides applied. When
 * its set of proxy ids changes, onConnectInfo starts runConnectCheck, which merges server
 * favorites with those overrides. toggleFavorite records an override, republishes the info at
 * once, then hands off to FavoriteUpdater. clearConnections and resetAll cancel the jobs this
 * state depends on and empty it.
 */
package app.connect

import android.content.Context
import androidx.lifecycle.viewModelScope
import adapter.WrapperAdapter
import app.vpn.VpnSessionManager
import app.launch.BaseViewModel
import app.filter.lambda.FilterType
import app.flow.CombinedFlow
import app.proxydata.ConnectInfoSource
import app.proxydata.FlagRepository
import app.proxydata.PreferenceHolder
import app.proxydata.ProxyRepository
import app.proxydata.SplitTunnelRepository
import app.proxydata.UserInfoRepository
import com.brarerex.android.domain.model.ConnectInfo
import com.brarerex.android.domain.model.Event
import com.brarerex.android.domain.model.ProxyItem
import com.brarerex.android.domain.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import com.brarerex.android.domain.model.createLastConnectedGeolocationCountryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ProxyViewModel(
    val context: Context,
    val settingsStore: ProxyRepository,
    val favoritesStore: ProxyRepository,
    val connectionRepository: UserInfoRepository,
    val proxyRepository: FlagRepository,
    val geoRepository: ConnectInfoSource,
    val countryRepository: ProxyRepository,
    val regionRepository: FlagRepository,
    val serverRepository: SplitTunnelRepository,
    val statsRepository: CombinedFlow,
    val pingRepository: ProxyRepository,
    val preferences: PreferenceHolder,
    val analytics: WrapperAdapter,
    @JvmField val vpnController: VpnSessionManager,
) : BaseViewModel() {
    @JvmField var selectedId: String? = null
    var geoJob: Job? = null
    @JvmField var pendingConfirm: Boolean = false
    @JvmField var pendingProxy: ProxyItem? = null
    var connectJob: Job? = null
    var loadJob: Job? = null
    /**
     * One running favorite-toggle job per proxy id; updateFavorite cancels the old entry before
     * storing the new one.
     */
    val jobsByProxyId = mutableMapOf<String, Job>()
    /**
     * The id set of the most recent runConnectCheck; onConnectInfo skips a check when the incoming
     * ids equal it.
     */
    var currentProxyIds: Set<String> = emptySet()
    /**
     * Proxy id to favorite flag, set by toggleFavorite; these values win over server data in
     * applyFavorites and runConnectCheck until clearConnections empties the map.
     */
    val favoriteOverrides = mutableMapOf<String, Boolean>()

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted with no collectors is dropped.
     */
    val countryEvents = MutableSharedFlow<FavoriteEvent>()
    @JvmField val countryFlow = countryEvents.asSharedFlow()

    val selectedCountry = MutableStateFlow(createLastConnectedGeolocationCountryItem())

    @JvmField var selectionType: FilterType = FilterType.COUNTRY

    @JvmField val regionsState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val regions = regionsState.asStateFlow()
    @JvmField val citiesState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val cities = citiesState.asStateFlow()
    @JvmField val serversState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val servers = serversState.asStateFlow()
    @JvmField val pingsState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val pings = pingsState.asStateFlow()
    @JvmField val loadState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val loads = loadState.asStateFlow()
    /**
     * Concatenates the five lists in the order regions, cities, servers, pings, loads; for example
     * regions [a] and cities [b, c] with the rest empty gives [a, b, c]. Eager sharing keeps it
     * current even with no collectors.
     */
    @JvmField val statsState =
        combine(
            combine(regionsState, citiesState, serversState) { first, second, third -> first + second + third },
            combine(pingsState, loadState) { first, second -> first + second },
        ) { first, second -> first + second }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val proxyInfoState = MutableStateFlow<ConnectInfo?>(null)
    val proxyInfo = proxyInfoState.asStateFlow()
    val connectInfoState = MutableStateFlow<ConnectInfo?>(null)
    @JvmField val connectInfo = connectInfoState.asStateFlow()
    val selectedProxyState = MutableStateFlow<ProxyItem?>(null)
    val connectTypeState = MutableStateFlow(Event(false))
    val progressState = MutableStateFlow(false)
    val progress = progressState.asStateFlow()

    /** Signed-in user's info (plan and remaining IPs); null until loaded or when signed out. */
    @JvmField val userInfoState = MutableStateFlow<UserInfo?>(null)

    /** True until the container screen is first shown (NavDestinationListener clears it). */
    @JvmField var containerPending = true

    /** The running status poll (runStatusPollJob); a new login replaces it. */
    @JvmField var statusPollJob: Job? = null

    /** Device name shown for this device (VpnConnector case 2); null until loaded. */
    val deviceNameState = MutableStateFlow<String?>(null)

    /**
     * Kotlin runs initializers in textual order, so this block runs before the secondary and
     * tertiary fields declared below it are initialized.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { CountryUserLoader(1, this@ProxyViewModel).invokeSuspend() }
        loadJob?.cancel()
        // The handle is kept so resetAll can cancel this loader.
        loadJob = launch(false) { CountryUserLoader(0, this@ProxyViewModel).invokeSuspend() }
        launch(false) { CountryUserLoader(2, this@ProxyViewModel).invokeSuspend() }
        statusPollJob = viewModelScope.launch { runStatusPollJob() }
    }

    @JvmField val secondaryRegionsState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val secondaryRegions = secondaryRegionsState.asStateFlow()
    @JvmField val secondaryCitiesState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val secondaryCities = secondaryCitiesState.asStateFlow()
    @JvmField val secondaryServersState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val secondaryServers = secondaryServersState.asStateFlow()
    @JvmField val secondaryPingsState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val secondaryPings = secondaryPingsState.asStateFlow()
    @JvmField val secondaryLoadState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val secondaryLoads = secondaryLoadState.asStateFlow()
    @JvmField val secondaryStatsState =
        combine(
            combine(secondaryRegionsState, secondaryCitiesState, secondaryServersState) { first, second, third ->
                first + second + third
            },
            combine(secondaryPingsState, secondaryLoadState) { first, second -> first + second },
        ) { first, second -> first + second }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    @JvmField val tertiaryRegionsState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val tertiaryRegions = tertiaryRegionsState.asStateFlow()
    @JvmField val tertiaryCitiesState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val tertiaryCities = tertiaryCitiesState.asStateFlow()
    @JvmField val tertiaryServersState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val tertiaryServers = tertiaryServersState.asStateFlow()
    @JvmField val tertiaryPingsState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val tertiaryPings = tertiaryPingsState.asStateFlow()
    @JvmField val tertiaryLoadState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val tertiaryLoads = tertiaryLoadState.asStateFlow()
    @JvmField val tertiaryStatsState =
        combine(
            combine(tertiaryRegionsState, tertiaryCitiesState, tertiaryServersState) { first, second, third ->
                first + second + third
            },
            combine(tertiaryPingsState, tertiaryLoadState) { first, second -> first + second },
        ) { first, second -> first + second }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    companion object {
        @JvmStatic
        fun onConnectInfo(
            viewModel: ProxyViewModel,
            info: ConnectInfo,
        ) {
            // Publishes first, so the overrides reach the UI even when the server check below is
            // skipped.
            viewModel.connectInfoState.value = viewModel.applyFavorites(info)
            // Collects the non-blank direct and cloud ids without duplicates; direct "a" with
            // cloud "a" gives [a], and a blank direct with cloud "b" gives [b]. Returns without a
            // check when connectData is null.
            val ids = info.connectData?.let { data -> listOf(data.directProxyId?.takeIf { it.isNotBlank() }, data.cloudProxyId?.takeIf { it.isNotBlank() }).filterNotNull().toSet().toList() } ?: return
            // For example, ids {a, b} arriving while currentProxyIds is already {a, b} start no
            // new check.
            if (ids.isEmpty() || ids.toSet() == viewModel.currentProxyIds) return
            // Only the check for the newest id set may write its result.
            viewModel.connectJob?.cancel()
            viewModel.connectJob = viewModel.viewModelScope.launch { viewModel.runConnectCheck(ids, ids.toSet()) }
        }

        @JvmStatic
        fun resetServersState(viewModel: ProxyViewModel) {
            // Each reset in this companion empties one list, and the matching stats flow
            // recomputes from the new value.
            viewModel.serversState.value = emptyList()
        }

        @JvmStatic
        fun resetSecondaryServersState(viewModel: ProxyViewModel) {
            viewModel.secondaryServersState.value = emptyList()
        }

        @JvmStatic
        fun resetTertiaryServersState(viewModel: ProxyViewModel) {
            viewModel.tertiaryServersState.value = emptyList()
        }

        @JvmStatic
        fun resetLoadState(viewModel: ProxyViewModel) {
            viewModel.loadState.value = emptyList()
        }

        @JvmStatic
        fun resetSecondaryLoadState(viewModel: ProxyViewModel) {
            viewModel.secondaryLoadState.value = emptyList()
        }

        @JvmStatic
        fun resetTertiaryLoadState(viewModel: ProxyViewModel) {
            viewModel.tertiaryLoadState.value = emptyList()
        }

        @JvmStatic
        fun resetPingsState(viewModel: ProxyViewModel) {
            viewModel.pingsState.value = emptyList()
        }

        @JvmStatic
        fun resetSecondaryPingsState(viewModel: ProxyViewModel) {
            viewModel.secondaryPingsState.value = emptyList()
        }

        @JvmStatic
        fun resetTertiaryPingsState(viewModel: ProxyViewModel) {
            viewModel.tertiaryPingsState.value = emptyList()
        }
    }

    /** Применяет локальные переопределения избранного к списку прокси. */
    fun applyFavorites(info: ConnectInfo): ConnectInfo {
        // Returns the same instance when there is no connect data, no overrides or no change. For
        // example, overrides {a: true} on proxies a(false), b(false) give a(true) with b left as
        // it was.
        val data = info.connectData ?: return info
        if (favoriteOverrides.isEmpty()) return info
        val updated =
            data.proxies.map { proxy ->
                favoriteOverrides[proxy.id]?.let { proxy.copy(isFavorite = it) } ?: proxy
            }
        return if (updated == data.proxies) info else info.copy(connectData = data.copy(proxies = updated))
    }

    fun clearSecondaryStates() {
        secondaryRegionsState.value = emptyList()
        secondaryCitiesState.value = emptyList()
        secondaryServersState.value = emptyList()
        secondaryPingsState.value = emptyList()
        secondaryLoadState.value = emptyList()
    }

    fun clearPrimaryStates() {
        regionsState.value = emptyList()
        citiesState.value = emptyList()
        serversState.value = emptyList()
        pingsState.value = emptyList()
        loadState.value = emptyList()
    }

    fun clearTertiaryStates() {
        tertiaryRegionsState.value = emptyList()
        tertiaryCitiesState.value = emptyList()
        tertiaryServersState.value = emptyList()
        tertiaryPingsState.value = emptyList()
        tertiaryLoadState.value = emptyList()
    }

    /**
     * Emptying currentProxyIds lets the next onConnectInfo run a check even for the same ids.
     */
    fun clearConnections() {
        connectJob?.cancel()
        connectJob = null
        jobsByProxyId.values.forEach { it.cancel() }
        jobsByProxyId.clear()
        favoriteOverrides.clear()
        currentProxyIds = emptySet()
    }

    fun isConfirmFavoriteSkipped(): Boolean =
        preferences.preferences.storage.getBoolean("PREF_CONFIRM_FAVORITE")

    /** Сбрасывает состояние VM. */
    fun resetAll() {
        geoJob?.cancel()
        loadJob?.cancel()
        vpnController.forceDisconnect()
        clearConnections()
        proxyInfoState.value = null
        connectInfoState.value = null
        selectedProxyState.value = null
        pendingProxy = null
        selectionType = FilterType.COUNTRY
        selectedId = null
        clearPrimaryStates()
        clearSecondaryStates()
        clearTertiaryStates()
    }

    fun toggleFavorite(item: ProxyItem) {
        // For example, an item with isFavorite false records override true; the same value is
        // passed to FavoriteUpdater.
        val newFavorite = !item.isFavorite
        favoriteOverrides[item.id] = newFavorite
        // Republishing runs synchronously, before the launch, so the UI shows the new flag before
        // the server call starts.
        connectInfoState.value?.let { current ->
            connectInfoState.value = applyFavorites(current)
        }
        viewModelScope.launch {
            FavoriteUpdater().updateFavorite(item, this@ProxyViewModel, newFavorite)
        }
    }

    /**
     * Asks the server which of ids are favorites and republishes the connect info with those
     * flags; local overrides still win. idSet becomes the set onConnectInfo compares against.
     */
    suspend fun runConnectCheck(ids: List<String>, idSet: Set<String>) {
        // Set before suspending, so onConnectInfo calls with the same ids arriving during the
        // request do not start a duplicate check.
        currentProxyIds = idSet
        val favoriteIds = favoritesStore.updateProxies(ids).getOrNull() ?: run {
            // On failure the set is cleared so the next onConnectInfo retries. This happens only
            // if no newer check has replaced it in the meantime.
            if (currentProxyIds == idSet) currentProxyIds = emptySet()
            return
        }
        // Reads the latest published info after the request, not the info that triggered the
        // check.
        val info = connectInfoState.value ?: return
        val data = info.connectData ?: return
        val updated =
            data.proxies.map { proxy ->
                if (proxy.id in ids) proxy.copy(isFavorite = favoriteOverrides[proxy.id] ?: (proxy.id in favoriteIds)) else proxy
            }
        // Leaves the flow untouched when nothing changed.
        if (updated != data.proxies) connectInfoState.value = info.copy(connectData = data.copy(proxies = updated))
    }

    /** After a fallback connect used an IP slot: reload the user info so the plan is current. */
    suspend fun refreshAfterConnect() {
        // Runs the same user-info loader as init, inline, so the caller resumes only after it
        // finishes.
        CountryUserLoader(2, this).invokeSuspend()
    }

    /** One round of the status poll for a signed-in device: refresh its connect info and send the heartbeat. */
    fun CoroutineScope.fetchDeviceSessions(deviceId: String) {
        launch { VpnConnector(1, this@ProxyViewModel, deviceId).invokeSuspend() }
        launch { VpnConnector(2, this@ProxyViewModel, deviceId).invokeSuspend() }
    }

    /** Reloads the installed apps for split tunnelling (RefreshLambda case 1). */
    fun loadInstalledApps() {
        // Each call launches a new job; earlier reloads are not cancelled.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = RefreshLambda(this, null, 1) as suspend CoroutineScope.() -> Unit)
    }
}
