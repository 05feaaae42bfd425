/*
 * Handles three buttons on the split-tunnel screen, chosen by variant. Variant 0 marks every app
 * in the current filtered list as selected, variant 1 unmarks them all, and any other value opens
 * the system app-details page for this app. Selection is stored only as the view model's bypass
 * list, whose meaning flips with the split mode. So both bulk actions add or remove packages
 * according to the mode, then call publishState to rebuild the list.
 */
package app.auth.sync

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment
import com.brarerex.android.common.enum_.SplitMode

class SplitTunnelClickListener(private val fragment: SplitTunnelFragment, private val variant: Int) : View.OnClickListener {
    /**
     * Read through the getter on each use, so it follows whatever view model the fragment returns
     * at click time.
     */
    private val viewModel get() = fragment.getViewModel()

    override fun onClick(v: View?) {
        when (variant) {
            // Selects all matches. In ALLOWLIST the bypass list holds the unselected packages, so
            // removing the matches selects them. E.g. bypass {a,b} with matches [a,c] leaves {b},
            // and a and c then show as selected.
            0 -> {
                val matchingApps = viewModel.matchingPackageNames()
                if (matchingApps.isEmpty()) return

                val selectedPackages = viewModel.config.bypassList.toMutableSet()
                when (viewModel.config.mode) {
                    SplitMode.ALLOWLIST -> selectedPackages.removeAll(matchingApps.toSet())
                    SplitMode.BLOCKLIST -> selectedPackages.addAll(matchingApps)
                }
                // Going through a set drops duplicates before the copy replaces the config; only
                // the in-memory config and on-screen state change here.
                viewModel.config = viewModel.config.copy(bypassList = selectedPackages.toList())
                viewModel.publishState()
            }
            // Mirror of variant 0 with add and remove swapped, so every matching app ends up
            // unselected.
            1 -> {
                val matchingApps = viewModel.matchingPackageNames()
                if (matchingApps.isEmpty()) return

                val selectedPackages = viewModel.config.bypassList.toMutableSet()
                when (viewModel.config.mode) {
                    SplitMode.ALLOWLIST -> selectedPackages.addAll(matchingApps)
                    SplitMode.BLOCKLIST -> selectedPackages.removeAll(matchingApps.toSet())
                }
                viewModel.config = viewModel.config.copy(bypassList = selectedPackages.toList())
                viewModel.publishState()
            }
            else -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI names this app's own package, so the settings page shown is for
                // this app.
                intent.data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                fragment.startActivity(intent)
            }
        }
    }
}
