package app.connect

internal class CountryUserLoader(
    private val caseIndex: Int,
    private val viewModel: ProxyViewModel,
) {
    suspend fun invokeSuspend() {
        when (caseIndex) {
            0 -> {
                viewModel.selectedCountry.value = viewModel.statsRepository.load()
            }
            1 -> {
                viewModel.vpnController.connectInfoFlow.collect(ActionCollector(0, viewModel))
            }
            else -> {
                // A failed or null status fetch or an inactive status leaves userInfoState
                // unchanged, and user info is fetched only when active.
                val isActive = viewModel.proxyRepository.fetchStatus().getOrNull() ?: return
                if (!isActive) return
                val info = viewModel.connectionRepository.fetchUserInfo().getOrNull() ?: return
                viewModel.userInfoState.value = info
            }
        }
    }
}
