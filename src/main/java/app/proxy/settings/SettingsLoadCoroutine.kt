package app.proxy.settings

class SettingsLoadCoroutine(
  private val settingsHolder: ProxySettingsViewModel,
) {
  suspend fun load() {
      // Preferences that cannot be read fall back to their defaults.
      val autoRefresh = settingsHolder.repository.readPreference().getOrDefault(false)
      // For example, an unreadable delay becomes 30 and an unreadable maximum becomes 5.
      val delayTime = settingsHolder.countryRepository.readDelay().getOrDefault(30)
      val maximumRefresh = settingsHolder.proxyRepository.readMaximum().getOrDefault(5)
      val settings = SettingsProxyState(
          autoRefresh = autoRefresh,
          delayTime = delayTime,
          maximumRefresh = maximumRefresh,
          selectedCountry = settingsHolder.countryProvider.selectedCountry(),
      )
      // currentSetting is set before the state is published.
      settingsHolder.currentSetting = settings
      settingsHolder.uiStateFlow.value = SettingUiState(
          setting = settings,
      )
  }
}
