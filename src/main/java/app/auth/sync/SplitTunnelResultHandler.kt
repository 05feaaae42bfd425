/*
 * Reacts to two results for the split-tunnel screen. When the installed-apps permission comes back
 * granted, it reloads the app list on an IO thread in the proxy view model's scope; a denial is
 * ignored. When a fragment result arrives, its key and bundle are ignored and the split-tunnel
 * settings are pushed to the VPN. It reapplies the live connection, else reconnects with the
 * current proxy info, else defers to the next connect, and shows a matching message.
 */
package app.auth.sync

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import app.connect.ProxyViewModel
import com.brarerex.android.client.R
import com.brarerex.android.client.screen.container.ContainerFragment
import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment
import com.brarerex.android.domain.model.UIMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplitTunnelResultHandler(private val fragment: SplitTunnelFragment): ActivityResultCallback<Boolean>, FragmentResultListener {
    override fun onActivityResult(it: Boolean) { // Permission
        when (it) {
            true -> {
                val settingsViewModel = fragment.settingsViewModel.value as ProxyViewModel
                // Launched in the view model's scope, so the load is not cancelled with the
                // fragment's view but stops when that view model is cleared.
                settingsViewModel.viewModelScope.launch(Dispatchers.IO) {
                    settingsViewModel.loadInstalledApps()
                }
            }

            else -> {

            }
        }
    }

    override fun onFragmentResult(set: String, result: Bundle) { // Result
        val vpnSessionManager = (fragment.settingsViewModel.value as ProxyViewModel).vpnController

        // There are three outcomes. If the reapply succeeds, the message says the change is
        // applying now. If there is no current proxy info, it says the change applies on the next
        // connect. Otherwise it starts a fresh connect with the second argument true, also
        // reported as applying now.
        val messageRes = if (vpnSessionManager.connectionManager.reapplyCurrentConnection()) {
            UIMessage.TextRes(R.string.message_split_tunneling_applying_now)
        } else {
            val info = vpnSessionManager.currentProxyInfo()
            if (info == null) {
                UIMessage.TextRes(R.string.message_split_tunneling_apply_next_connect)
            } else {
                vpnSessionManager.connectionManager.connect(info, true)
                UIMessage.TextRes(R.string.message_split_tunneling_applying_now)
            }
        }

        ((fragment.parentFragment)?.parentFragment as? ContainerFragment)?.showMessage(messageRes, false)
    }
}
