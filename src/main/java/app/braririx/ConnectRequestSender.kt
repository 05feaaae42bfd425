/*
 * Starts a VPN connection from the view model's saved settings. It reads the attempt and timeout
 * preferences, the selected country's filter code and the cached or fetched ISO code. It then
 * calls startConnect, adding a proxy id only for an inactive cloud connection.
 */
package app.braririx

import com.brarerex.android.domain.model.ConnectInfo
import com.brarerex.android.domain.model.getCloudProxy
import com.brarerex.android.domain.model.isCloudActive
import com.brarerex.android.domain.model.resolveFilterCountryCodeForConnect

internal class ConnectRequestSender(
    private val viewModel: BrariRixViewModel,
    private val item: ConnectInfo?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        invokeInternal()
    }

    private suspend fun invokeInternal() {
        // A failed read or null value falls back to 5 attempts and 30 seconds.
        val attempts = viewModel.attemptsSetting.readPreference<Int>().getOrNull() ?: 5
        val timeoutSec = viewModel.timeoutSetting.readPreference<Int>().getOrNull() ?: 30
        val selectedCountry = viewModel.selectedCountry.getSelectedCountry()
        val countryCode = selectedCountry.resolveFilterCountryCodeForConnect()
        // A blank ISO code falls back to the filter code, so a failed IP lookup with "US" selected
        // sends "US" for both.
        val isoCode = viewModel.fetchCountryIso().ifBlank { countryCode }
        val connectData = item?.connectData
        // Only an inactive cloud connection supplies a proxy id
        val proxyId = connectData?.takeIf { it.getCloudProxy() != null && !it.isCloudActive() }?.cloudProxyId
            ?.takeIf { it.isNotBlank() }
        // Arguments are positional and must follow startConnect's parameter order; the last one
        // passes "cloud".
        viewModel.connectClient.startConnect(
            proxyId,
            isoCode,
            viewModel.clientId,
            attempts,
            timeoutSec,
            countryCode,
            "CLOUD".lowercase(),
        )
    }
}
