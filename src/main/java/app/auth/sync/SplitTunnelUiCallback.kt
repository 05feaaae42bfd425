/*
 * Applies user input from the split-tunnel screen to the view model, picked by variant: 0 toggles
 * one app, 1 sets the split mode, 2 shows or hides system apps, and any other value turns split
 * tunneling on or off. Each branch edits config or showSystemApps in memory and calls publishState
 * only when something changed, so the list and the unsaved-changes flag are rebuilt from the new
 * values. The enable branch may instead reset the switch to the published state and start the
 * permission request.
 */
package app.auth.sync

import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment
import com.brarerex.android.common.enum_.SplitMode
import com.brarerex.android.domain.model.AppInstalled
import app.databinding.SplitTunnelBinding

class SplitTunnelUiCallback(private val fragment: SplitTunnelFragment, private val variant: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val installedApp = value as AppInstalled
                val viewModel = fragment.getViewModel()
                val packageName = installedApp.packageName
                // This app's own package is never toggled, which keeps it out of the bypass list
                // in the same way as excludeOwnPackage.
                if (packageName != viewModel.appPackageName) {
                    val selected = viewModel.config.bypassList.toMutableSet()
                    // Membership is flipped whatever the mode. Because ALLOWLIST treats the list
                    // as the unselected set, the flip still toggles the row's checkbox in both
                    // modes.
                    if (selected.contains(packageName)) {
                        selected.remove(packageName)
                    } else {
                        selected.add(packageName)
                    }
                    viewModel.config = viewModel.config.copy(bypassList = selected.toList())
                    viewModel.publishState()
                }
            }
            1 -> {
                val mode = value as SplitMode
                val viewModel = fragment.getViewModel()
                // Only the mode changes and the bypass list is kept, so switching mode inverts
                // which rows appear selected. E.g. bypass [a] with apps a and b shows a selected
                // in BLOCKLIST and b selected in ALLOWLIST.
                if (viewModel.config.mode != mode) {
                    viewModel.config = viewModel.config.copy(mode = mode)
                    viewModel.publishState()
                }
            }
            2 -> {
                val checked = value as Boolean
                val viewModel = fragment.getViewModel()
                // showSystemApps lives on the view model, not in config, so this toggle does not
                // affect the unsaved-changes comparison.
                if (viewModel.showSystemApps != checked) {
                    viewModel.showSystemApps = checked
                    viewModel.publishState()
                }
            }
            else -> {
                val checked = value as Boolean
                // Turning on is refused when the app list is empty, or when the security app is
                // present and permission is missing. E.g. permission granted but no apps loaded is
                // still refused. The switch is then set back to the last published enable value.
                if (checked && (if (fragment.isSecurityAppInstalled()) !fragment.isPermissionGranted() || fragment.getViewModel().installedApps.isEmpty() else fragment.getViewModel().installedApps.isEmpty())) {
                    (fragment.binding as SplitTunnelBinding).splitTunnelSwitch.isChecked = fragment.getViewModel().state.value?.enableSplitTunnel == true
                    // The permission request runs only in the security-app case; its result goes
                    // to the launcher's registered callback.
                    if (fragment.isSecurityAppInstalled() && !fragment.isPermissionGranted()) {
                        fragment.permissionLauncher.launch("com.android.permission.GET_INSTALLED_APPS")
                    }
                    fragment.updatePermissionBanner()
                } else {
                    val viewModel = fragment.getViewModel()
                    // applied is true when the value already matches or the config was updated;
                    // false leads to the revert below.
                    val applied = if (viewModel.config.splitTunnelEnable != checked) {
                        if (checked && viewModel.installedApps.isEmpty()) {
                            false
                        } else {
                            viewModel.config = viewModel.config.copy(splitTunnelEnable = checked)
                            viewModel.publishState()
                            true
                        }
                    } else {
                        true
                    }
                    // Revert the switch when split tunneling could not be turned on
                    if (!applied) {
                        (fragment.binding as SplitTunnelBinding).splitTunnelSwitch.isChecked = fragment.getViewModel().state.value?.enableSplitTunnel == true
                    }
                }
            }
        }
    }
}
