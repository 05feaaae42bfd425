/*
 * Writes only the preferences whose values differ between the old and new settings. If every write
 * succeeds, it makes the new settings current, publishes them to the UI state flow and emits a
 * save result carrying the notify flag; a failed write skips all three.
 */
package app.proxy.settings

import com.brarerex.android.data.model.response.CountryResponse
import kotlinx.coroutines.CoroutineScope

class SettingsSaveCoroutine(
  private val settingsStore: ProxySettingsViewModel,
  private val notify: Boolean,
  private var newSettings: SettingsProxyState,
  private var oldSettings: SettingsProxyState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = save()

  suspend fun save() {
    val next = newSettings
    val previous = oldSettings
    // runCatching turns an exception from any write into a failure, but writes that finished
    // before it stay stored.
    val result = runCatching {
      if (next.autoRefresh != previous.autoRefresh) {
          settingsStore.repository.api.preferences.putBoolean("PREF_AUTO_REFRESH", next.autoRefresh)
      }
      if (next.delayTime != previous.delayTime) {
          settingsStore.countryRepository.api.preferences.putInt(next.delayTime, "PREF_DELAY_TIME")
      }
      if (next.maximumRefresh != previous.maximumRefresh) {
          settingsStore.proxyRepository.api.preferences.putInt(next.maximumRefresh, "PREF_MAXIMUM_REFRESH")
      }
      // The selected country is stored as a CountryResponse object built from its code, name and
      // flag.
      if (next.selectedCountry != previous.selectedCountry) {
          val country = next.selectedCountry
          settingsStore.dispatcher.api.preferences.putObject(
              "PREF_FILTER_COUNTRY",
              CountryResponse(
                  country.countryCode,
                  country.countryName,
                  country.flag,
              ),
              CountryResponse::class.java,
          )
      }
    }
      // Nothing is published when a preference could not be written.
      if (result.isFailure) return
      settingsStore.currentSetting = next
      settingsStore.uiStateFlow.value = SettingUiState(next, false)
      // The event is emitted last, after the stored and published settings already hold the new
      // values.
      settingsStore.events.emit(ProxySettingsSaveResult(notify))
  }
}
