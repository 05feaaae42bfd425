/*
 * Holds the split-tunnel screen's editable config, the installed-app list and the visibility
 * option, and turns them into one SplitTunnelUiState on a StateFlow. Callers change config,
 * installedApps or showSystemApps directly and then call publishState or applyFilter. That call
 * rebuilds the visible list, marks each row selected according to the mode, counts visible
 * selections and compares config with savedConfig to flag unsaved edits. Construction loads the
 * config, strips this app's own package, publishes an empty list and then starts loading the
 * installed apps.
 */
package app.auth.sync

import androidx.lifecycle.viewModelScope
import app.auth.session.TokenSessionCoroutine
import app.launch.BaseViewModel
import app.proxydata.SplitTunnelRepository
import com.brarerex.android.common.enum_.SplitMode
import com.brarerex.android.domain.model.AppInstalled
import com.brarerex.android.domain.model.SplitTunnelConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * configSource is read only in init; configStore receives the cleaned config when stripping
 * changed it.
 */
class SplitTunnelViewModel(
    val installedAppsSource: SplitTunnelRepository,
    configSource: SplitTunnelRepository,
    val configStore: SplitTunnelRepository
) : BaseViewModel() {
    private val _state = MutableStateFlow<SplitTunnelUiState?>(null)
    val state = _state

    /**
     * Compared against package names so that this package is kept out of the bypass list.
     */
    val appPackageName = "com.brarerex.android.client"
    @JvmField var installedApps: List<AppInstalled> = emptyList()
    @JvmField var config: SplitTunnelConfig
    /**
     * Baseline for the unsaved-changes flag. It is set to the cleaned config on load, so stripping
     * the own package alone does not count as an edit.
     */
    @JvmField var savedConfig: SplitTunnelConfig
    var showSystemApps: Boolean

    init {
        val loadedConfig = configSource.loadSplitTunnelConfig()
        config = excludeOwnPackage(loadedConfig)
        savedConfig = config
        showSystemApps = loadedConfig.showSystemApps
        // Persist the config when the app's own package had to be dropped from it
        if (config != loadedConfig) {
            configStore.saveSplitTunnelConfig(config)
        }
        viewModelScope.launch {
            // Initial state: no apps, the loaded mode and enable flag, the loaded showSystemApps,
            // an empty query, no unsaved changes and zero selected.
            _state.value = SplitTunnelUiState(
                config.mode,
                emptyList(),
                config.splitTunnelEnable,
                showSystemApps,
                "",
                false,
                0
            )
            applyFilter("")
            // Then follows the installed apps; each list replaces installedApps and is published.
            TokenSessionCoroutine(this@SplitTunnelViewModel, null, 2).invoke(this)
        }
    }

    /**
     * Re-runs the filter with the query already in the state, so edits to config keep the current
     * search; a null state counts as an empty query.
     */
    fun publishState() {
        val query = _state.value?.searchQuery.orEmpty()
        applyFilter(query)
    }

    fun applyFilter(query: String) {
        // Selected packages are the bypass list itself in BLOCKLIST, and every installed package
        // not in it in ALLOWLIST. E.g. installed [a,b,c] with bypass [b]: BLOCKLIST selects {b},
        // ALLOWLIST selects {a,c}.
        val selectedPackageNames = when (config.mode) {
            SplitMode.BLOCKLIST -> config.bypassList
            SplitMode.ALLOWLIST -> {
                val allowSet = config.bypassList.toSet()
                installedApps.map { it.packageName }.filterNot { allowSet.contains(it) }
            }
        }.toSet()

        val mapped = installedApps.map {
            it.copy(isSelected = selectedPackageNames.contains(it.packageName))
        }
        // System apps are dropped unless showSystemApps is set. A non-blank query then keeps
        // labels containing it, ignoring case; a blank or whitespace-only query shows all.
        val filteredApps = filterSystemApps(mapped, showSystemApps).let { apps ->
            if (query.isBlank()) apps else apps.filter { it.label.contains(query, ignoreCase = true) }
        }
        // Counts only selected rows that survive the filters, so hidden selections are not
        // included.
        val selectedCount = if (filteredApps.isEmpty()) {
            0
        } else {
            filteredApps.filter { it.isSelected }.count()
        }

        // The sixth argument is true when the enable flag, the mode or the bypass list as a set
        // differs from savedConfig; order and duplicates in the list are ignored.
        _state.value = SplitTunnelUiState(
            config.mode,
            filteredApps,
            config.splitTunnelEnable,
            showSystemApps,
            query,
            config.splitTunnelEnable != savedConfig.splitTunnelEnable ||
                config.mode != savedConfig.mode ||
                config.bypassList.toSet() != savedConfig.bypassList.toSet(),
            selectedCount
        )
    }

    private fun filterSystemApps(source: List<AppInstalled>, showSystemApps: Boolean): List<AppInstalled> {
        return if (showSystemApps) source else source.filterNot { it.isSystemApp }
    }

    /**
     * Removes this app's package and any duplicates, keeping first-occurrence order: [x, own, x,
     * y] becomes [x, y].
     */
    fun excludeOwnPackage(config: SplitTunnelConfig): SplitTunnelConfig {
        val cleanedBypassList = config.bypassList.filter { it != appPackageName }.toSet().toList()
        return config.copy(bypassList = cleanedBypassList)
    }

    /**
     * Applies the same system-app and query filters as applyFilter to installedApps, so the result
     * is the package names of the rows currently listed. The bulk select buttons act on exactly
     * these.
     */
    fun matchingPackageNames(): List<String> {
        val query = _state.value?.searchQuery.orEmpty()
        return filterSystemApps(installedApps, showSystemApps)
            .let { apps ->
                if (query.isBlank()) {
                    apps
                } else {
                    apps.filter { it.label.contains(query, ignoreCase = true) }
                }
            }
            .map { it.packageName }
    }
}
