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
    val vpnController: VpnSessionManager,
) : BaseViewModel() {
    var selectedId: String? = null
    var geoJob: Job? = null
    var pendingConfirm: Boolean = false
    var pendingProxy: ProxyItem? = null
    var connectJob: Job? = null
    var loadJob: Job? = null
    val jobsByProxyId = mutableMapOf<String, Job>()
    /**
     * Compared with the incoming ids in onConnectInfo. Resetting it to empty makes the next
     * non-empty id set start a check.
     */
    var currentProxyIds: Set<String> = emptySet()
    /**
     * Local favorite values keyed by proxy id. They take precedence over server values in
     * applyFavorites until clearConnections empties them.
     */
    val favoriteOverrides = mutableMapOf<String, Boolean>()

    /**
     * No replay and no buffer: emit suspends until every current collector takes the event, and
     * events emitted with no collector are dropped.
     */
    val countryEvents = MutableSharedFlow<FavoriteEvent>()
    val countryFlow = countryEvents.asSharedFlow()

    val selectedCountry = MutableStateFlow(createLastConnectedGeolocationCountryItem())

    var selectionType: FilterType = FilterType.COUNTRY

    val regionsState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val regions = regionsState.asStateFlow()
    val citiesState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val cities = citiesState.asStateFlow()
    val serversState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val servers = serversState.asStateFlow()
    val pingsState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val pings = pingsState.asStateFlow()
    val loadState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val loads = loadState.asStateFlow()
    /**
     * Concatenates in the order regions, cities, servers, pings, loads, e.g. regions [a] and
     * servers [b, c] give [a, b, c]. Every source is a StateFlow, so the first value is available
     * at once. Eagerly keeps it collected for the whole lifetime of the view model.
     */
    val statsState =
        combine(
            combine(regionsState, citiesState, serversState) { first, second, third -> first + second + third },
            combine(pingsState, loadState) { first, second -> first + second },
        ) { first, second -> first + second }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val proxyInfoState = MutableStateFlow<ConnectInfo?>(null)
    val proxyInfo = proxyInfoState.asStateFlow()
    val connectInfoState = MutableStateFlow<ConnectInfo?>(null)
    val connectInfo = connectInfoState.asStateFlow()
    val selectedProxyState = MutableStateFlow<ProxyItem?>(null)
    val connectTypeState = MutableStateFlow(Event(false))
    val progressState = MutableStateFlow(false)
    val progress = progressState.asStateFlow()

    /**
     * Properties declared below this block are assigned only after it finishes. Work that runs
     * synchronously from here must not read the secondary or tertiary states.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { observeConnectInfo(this@ProxyViewModel) }
        loadJob?.cancel()
        // The job is kept so that resetAll can cancel the list load.
        loadJob = launchWithLoading(false) { loadProxyLists(this@ProxyViewModel) }
        launchWithLoading(false) { observeFavorites(this@ProxyViewModel) }
        viewModelScope.launch { observeVpnState(this@ProxyViewModel) }
    }

    val secondaryRegionsState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val secondaryRegions = secondaryRegionsState.asStateFlow()
    val secondaryCitiesState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val secondaryCities = secondaryCitiesState.asStateFlow()
    val secondaryServersState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val secondaryServers = secondaryServersState.asStateFlow()
    val secondaryPingsState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val secondaryPings = secondaryPingsState.asStateFlow()
    val secondaryLoadState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val secondaryLoads = secondaryLoadState.asStateFlow()
    val secondaryStatsState =
        combine(
            combine(secondaryRegionsState, secondaryCitiesState, secondaryServersState) { first, second, third ->
                first + second + third
            },
            combine(secondaryPingsState, secondaryLoadState) { first, second -> first + second },
        ) { first, second -> first + second }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val tertiaryRegionsState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val tertiaryRegions = tertiaryRegionsState.asStateFlow()
    val tertiaryCitiesState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val tertiaryCities = tertiaryCitiesState.asStateFlow()
    val tertiaryServersState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val tertiaryServers = tertiaryServersState.asStateFlow()
    val tertiaryPingsState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val tertiaryPings = tertiaryPingsState.asStateFlow()
    val tertiaryLoadState = MutableStateFlow<List<ProxyItem>>(emptyList())
    val tertiaryLoads = tertiaryLoadState.asStateFlow()
    val tertiaryStatsState =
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
            // The favorite overrides are applied even when the id check below returns early.
            viewModel.connectInfoState.value = viewModel.applyFavorites(info)
            // Collects the non-blank direct and cloud ids without duplicates, e.g. direct "a" and
            // cloud "a" give ["a"], direct "" and cloud "b" give ["b"]. Returns when there is no
            // connect data.
            val ids = info.connectData?.let { data -> listOf(data.directProxyId?.takeIf { it.isNotBlank() }, data.cloudProxyId?.takeIf { it.isNotBlank() }).filterNotNull().toSet().toList() } ?: return
            // The set comparison ignores order, so ["a","b"] and ["b","a"] count as the same ids
            // and start no new check.
            if (ids.isEmpty() || ids.toSet() == viewModel.currentProxyIds) return
            // Only one connect check runs at a time; a newer id set supersedes the running one.
            viewModel.connectJob?.cancel()
            viewModel.connectJob = viewModel.viewModelScope.launch { viewModel.runConnectCheck(ids, ids.toSet()) }
        }

        // Each reset helper empties one list, and the matching combined stats flow re-emits
        // without it.
        @JvmStatic
        fun resetServersState(viewModel: ProxyViewModel) {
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
        val data = info.connectData ?: return info
        if (favoriteOverrides.isEmpty()) return info
        val updated =
            data.proxies.map { proxy ->
                favoriteOverrides[proxy.id]?.let { proxy.copy(isFavorite = it) } ?: proxy
            }
        // Returns the same instance when no override changes a proxy, which avoids a copy.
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
     * Cancels the connect check and every pending favorite job, and drops the local overrides.
     */
    fun clearConnections() {
        connectJob?.cancel()
        connectJob = null
        jobsByProxyId.values.forEach { it.cancel() }
        jobsByProxyId.clear()
        favoriteOverrides.clear()
        currentProxyIds = emptySet()
    }

    fun isConfirmFavoriteEnabled(): Boolean =
        preferences.preferences.store.fetchFlag("PREF_CONFIRM_FAVORITE").getOrNull() == true

    /** Сбрасывает состояние VM. */
    fun resetAll() {
        geoJob?.cancel()
        loadJob?.cancel()
        vpnController.reset()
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
        val newFavorite = !item.isFavorite
        // The override is stored before the launch so that the republished info reflects the
        // change immediately. The same value is passed on as notifyFlag.
        favoriteOverrides[item.id] = newFavorite
        // When there is no connect info yet, the state stays null and only the override is kept.
        connectInfoState.value?.let { current ->
            connectInfoState.value = applyFavorites(current)
        }
        viewModelScope.launch {
            FavoriteUpdater().updateFavorite(item, this@ProxyViewModel, newFavorite)
        }
    }
}
