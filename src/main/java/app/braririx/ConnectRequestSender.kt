package app.braririx

import com.brarerex.android.domain.model.ConnectInfo
import com.brarerex.android.domain.model.getCloudProxy
import com.brarerex.android.domain.model.isCloudActive
import com.brarerex.android.domain.model.resolveFilterCountryCodeForConnect

internal class ConnectRequestSender(
    private val viewModel: BrariRixViewModel,
    private val item: ConnectInfo?,
) {

    suspend fun invoke() {
        invokeInternal()
    }

    private suspend fun invokeInternal() {
        // Settings that yield no value fall back to 5 attempts and 30 seconds.
        val attempts = viewModel.attemptsSetting.value.getOrNull() ?: 5
        val timeoutSec = viewModel.timeoutSetting.value.getOrNull() ?: 30
        val selectedCountry = viewModel.selectedCountry.get()
        val countryCode = resolveFilterCountryCodeForConnect(selectedCountry)
        // The country found from the IP lookup wins. The selected country's code is used only when
        // that lookup is blank.
        val isoCode = viewModel.fetchCountryIso().ifBlank { countryCode }
        val connectData = item?.connectData
        // Only an inactive cloud connection supplies a proxy id
        val proxyId = connectData?.takeIf { it.getCloudProxy() != null && !it.isCloudActive() }?.cloudProxyId
            ?.takeIf { it.isNotBlank() }
        viewModel.connectClient.startConnect(
            proxyId = proxyId,
            countryIso = isoCode,
            clientId = viewModel.clientId,
            attemptsNum = attempts,
            timeoutSec = timeoutSec,
            countryCode = countryCode,
            proxyTypeText = "CLOUD".lowercase(),
        )
    }
}
