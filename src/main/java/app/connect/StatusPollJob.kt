/*
 * Polls the proxy status every 10 seconds in an endless loop, clearing connections and connect
 * info when not connected and fetching this device's sessions when connected.
 */
package app.connect

import app.util.DeviceUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

internal suspend fun ProxyViewModel.runStatusPollJob() {
    var result = proxyRepository.fetchStatus()
    while (true) {
      // A failed status check counts as not connected.
      val isConnected = result.getOrDefault(false)
      if (!isConnected) {
        clearConnections()
        connectInfoState.value = null
      } else {
        val id = DeviceUtils.getDeviceId(context)
        coroutineScope { fetchDeviceSessions(id) }
      }
      delay(10000)
      result = proxyRepository.fetchStatus()
    }
  }
