package app.vpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Application context for the VPN session plus the network checks its disconnect path needs:
 * whether a network is connected, and whether the internet actually answers.
 */
class ConnectivityChecker(val context: Context) {
  private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
  private val _connectivity = MutableStateFlow(isConnectedNow())

  /** True while the system reports a connected default network. */
  val connectivity: StateFlow<Boolean> = _connectivity.asStateFlow()

  init {
    connectivityManager?.registerDefaultNetworkCallback(
      object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
          _connectivity.value = true
        }

        override fun onLost(network: Network) {
          _connectivity.value = isConnectedNow()
        }
      }
    )
  }

  @Suppress("DEPRECATION")
  private fun isConnectedNow(): Boolean = connectivityManager?.activeNetworkInfo?.isConnected == true

  /** Blocking; call off the main thread. True when one of the public DNS hosts answers. */
  fun isNetworkAvailable(): Boolean =
    isReachable(System.getProperty("connectivity.host", "1.1.1.1")) || isReachable(System.getProperty("connectivity.host", "8.8.8.8"))

  /** Blocking TCP connect to the host's DNS port (or the port a "host:port" names), at most [REACH_TIMEOUT_MS]. */
  fun isReachable(host: String): Boolean =
    try {
      Socket().use { it.connect(InetSocketAddress(host.substringBefore(':'), host.substringAfter(':', "53").toInt()), REACH_TIMEOUT_MS) }
      true
    } catch (e: IOException) {
      false
    }

  companion object {
    private const val REACH_TIMEOUT_MS = 2_000

    /** Static form of [isReachable], as ConnectivityProbe calls it. */
    @JvmStatic
    fun isReachable(checker: ConnectivityChecker, host: String): Boolean = checker.isReachable(host)
  }
}
