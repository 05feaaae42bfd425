/*
 * Runs one view-model load as a coroutine body, chosen by caseIndex: 0 copies the stored country
 * into selectedCountry, 1 passes connectInfo values to an ActionCollector, and any other index
 * refreshes userInfoState.
 */
package app.connect

import kotlinx.coroutines.CoroutineScope

class CountryUserLoader(
    private val caseIndex: Int,
    private val viewModel: ProxyViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        when (caseIndex) {
            0 -> {
                viewModel.selectedCountry.value = viewModel.statsRepository.getSelectedCountry()
            }
            1 -> {
                viewModel.vpnController.connectInfo.collect(ActionCollector(0, viewModel))
            }
            else -> {
                // A failed fetch or an inactive status returns early and leaves the previous
                // userInfoState untouched.
                val isActive = viewModel.proxyRepository.fetchStatus().getOrNull() ?: return
                if (!isActive) return
                val info = viewModel.connectionRepository.fetchUserInfo().getOrNull() ?: return
                viewModel.userInfoState.value = info
            }
        }
    }
}
