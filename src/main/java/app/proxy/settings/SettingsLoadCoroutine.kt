/*
 * Reads three proxy preferences, falling back to defaults, and the dispatcher's selected country.
 * It builds one SettingsProxyState from them, stores it as the view model's current setting and
 * then publishes it through the UI state flow.
 */
package app.proxy.settings

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SettingsLoadCoroutine(
  private val settingsHolder: ProxySettingsViewModel,
  continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = load()

  suspend fun load() {
      // Preferences that cannot be read fall back to their defaults.
      val autoRefresh = settingsHolder.repository.readPreference<Boolean>().getOrDefault(false)
      val delayTime = settingsHolder.countryRepository.readPreference<Int>().getOrDefault(30)
      val maximumRefresh = settingsHolder.proxyRepository.readPreference<Int>().getOrDefault(5)
      val settings = SettingsProxyState(
          autoRefresh,
          delayTime,
          maximumRefresh,
          settingsHolder.dispatcher.getSelectedCountry(),
      )
      // The current setting is assigned before the new UI state is published.
      settingsHolder.currentSetting = settings
      settingsHolder.uiStateFlow.value = SettingUiState(
          settings, false,
      )
  }
}
