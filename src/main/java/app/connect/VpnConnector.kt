/*
 * Runs one of three ProxyViewModel jobs chosen by caseIndex. Case 0 first brings the controller to
 * disconnected, then fetches the region status to trigger a connect. Case 1 loads connection info
 * for serverName, and any other index fills deviceNameState.
 */
package app.connect

import android.os.Build
import app.util.DeviceUtils
import app.launch.ConnectivityProbe
import com.brarerex.android.domain.model.Event
import com.zalbetix.lib.ConnectionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VpnConnector(
    private val caseIndex: Int,
    private val viewModel: ProxyViewModel,
    private val serverName: String?,
) {
    suspend fun invokeSuspend() {
        when (caseIndex) {
            0 -> {
                val vpnController = viewModel.vpnController
                viewModel.progressState.value = true
                try {
                    val deviceId = DeviceUtils.getDeviceId(viewModel.context)
                    // If the probe on IO fails, the controller is force-disconnected locally;
                    // otherwise a disconnect request is sent for this device id.
                    if (vpnController.connectionStatus.value != ConnectionStatus.DISCONNECTED) {
                        val connectionChecker = vpnController.appContext
                        val success = withContext(Dispatchers.IO) {
                            (ConnectivityProbe(connectionChecker, null, 2) as suspend (Any?) -> Boolean)(this)
                        }
                        if (!success) {
                            vpnController.forceDisconnect()
                        } else {
                            val response = vpnController.disconnectSuspend(listOf(deviceId))
                            // A failed request ends here without refreshing the status.
                            if (response.isFailure) return
                        }
                    }
                    val statusResult = viewModel.regionRepository.fetchStatus()
                    if (statusResult.isSuccess) {
                        viewModel.isConfirmFavoriteSkipped()
                        viewModel.connectTypeState.value = Event(true)
                    }
                    statusResult.exceptionOrNull()?.printStackTrace()
                } finally {
                    viewModel.progressState.value = false
                }
            }
            1 -> {
                // A failed lookup returns without changing connectInfo or the controller.
                val info = viewModel.geoRepository.getConnectInfo(serverName.orEmpty()).getOrNull() ?: return
                ProxyViewModel.onConnectInfo(viewModel, info)
                // This reads connectInfo after onConnectInfo, so the controller gets whatever that
                // call stored.
                viewModel.vpnController.onConnectInfoUpdate(viewModel.connectInfo.value)
            }
            else -> {
                // A failed lookup gives null, and so does a blank result such as " ".
                viewModel.deviceNameState.value = viewModel.pingRepository
                    .fetchPreference(serverName.orEmpty(), Build.MANUFACTURER + " " + Build.MODEL)
                    .getOrNull()?.toString()
                    ?.ifBlank { null }
            }
        }
    }
}
