/*
 * Dispatches one shared callback type to several screens: the integer kind picks a branch, the
 * captured target is cast to the type that branch expects, and the argument carries the event
 * value, usually a switch state or a tapped item. Most branches act through the target's view
 * models and return Unit. Kind 8 instead returns a new SettingsProxyState, and kind 9 builds a
 * kind 8 instance to pass as a state update, so the two branches work together. A kind paired with
 * the wrong target type fails with a ClassCastException.
 */
package app.concurrent

import android.os.Bundle
import app.connect2.ConnectFragment
import app.connect2.ReconnectDirectDialog
import app.proxy.settings.AutoRefreshUpdate
import app.proxy.settings.CountryListViewModel
import app.proxy.settings.ProxySettingsViewModel
import app.proxy.settings.ProxySettingsFragment
import app.proxy.settings.SettingsProxyState
import app.braririx.BrariRixViewModel
import app.braririx.ConnectRequestSender
import app.vpn.AlwaysOnDisconnectEvent
import forceupdate.ForceUpdateViewModel
import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog
import com.brarerex.android.client.screen.proxy_hub.BrariRixFragment
import com.brarerex.android.domain.model.CountryItem

/**
 * Function object shared by several call sites; [kind] selects the behaviour and
 * [target] is the object the selected behaviour works on.
 */
class SwitchLambda(@JvmField val kind: Int, @JvmField val target: Any?) : Function1<Any?, Any?> {

    override operator fun invoke(arg: Any?): Any? {
        when (kind) {
            2 -> {
                val runner = target as ForceUpdateViewModel
                // Clears the stored job reference; the argument is ignored.
                runner.downloadJob = null
                return Unit
            }
            4 -> {
                val fragment = target as ConnectFragment
                // True reconnects the current direct proxy, asking first unless that was turned
                // off; false takes the switch-off path (onConnectClick).
                if (arg as Boolean) {
                    if (fragment.getViewModel().isReconnectDirectConfirmSkipped()) {
                        fragment.handleAction("reconnect_current_proxy")
                    } else {
                                val dialog = ReconnectDirectDialog()
                                val bundle = Bundle()
                                bundle.putString("arg_action", "reconnect_current_proxy")
                                dialog.arguments = bundle
                                dialog.show(fragment.childFragmentManager, null)
                    }
                } else {
                    fragment.onConnectClick()
                }
                return Unit
            }
            7 -> {
                val fragment = target as ProxySettingsFragment
                val enabled = arg as Boolean
                // The switch state is wrapped in AutoRefreshUpdate and applied through updateState
                // rather than written to the state directly.
                fragment.getViewModel().updateState(AutoRefreshUpdate(enabled))
                return Unit
            }
            8 -> {
                val country = target as CountryItem
                val state = arg as SettingsProxyState
                // Serves as the reducer that kind 9 passes to updateState: it takes the current
                // state and returns a new one built by SettingsProxyState.copy with the captured
                // country.
                return SettingsProxyState.copy(state, false, 0, 0, country, 7)
            }
            9 -> {
                val dialog = target as SelectCountryDialog
                val item = arg as CountryItem
                val viewModel = dialog.countryViewModel.value as CountryListViewModel
                val countryCode = item.countryCode
                // Makes the tapped country the only selected one and copies only the entries whose
                // flag changes; with A selected and B tapped, A becomes unselected, B becomes
                // selected, and all other entries keep their instances.
                val list = viewModel.countries.map { country ->
                    val selected = country.countryCode == countryCode
                    if (country.isSelected != selected) country.copy(isSelected = selected) else country
                }
                viewModel.countries = list
                viewModel.countryState.value = list
                (dialog.proxyViewModel.value as ProxySettingsViewModel).updateState(SwitchLambda(8, item))
                dialog.dismiss()
                return Unit
            }
            11 -> {
                val fragment = target as BrariRixFragment
                val enabled = arg as Boolean
                // Turning the switch off while always-on is enabled does not disconnect: the
                // switch is forced back on and an AlwaysOnDisconnectEvent is emitted instead.
                if (!enabled && fragment.getFavoriteViewModel().vpnController.alwaysOnSource.readState().enabled) {
                    fragment.getBinding().connectSwitch.setChecked(true)
                    fragment.getFavoriteViewModel().vpnController.emitEvent(AlwaysOnDisconnectEvent)
                } else {
                    val viewModel = fragment.getViewModel() as BrariRixViewModel
                    val info = fragment.getFavoriteViewModel().connectInfo.value
                    val enabledState = viewModel.busyState
                    if (enabled) {
                        enabledState.value = true
                        viewModel.launch(false, ConnectRequestSender(viewModel, info))
                    } else {
                        enabledState.value = false
                        viewModel.connectClient.startDisconnect(listOf(viewModel.clientId))
                    }
                }
                return Unit
            }
            else -> {
                // Works like collection string building: a collection that contains itself prints
                // as a marker instead of recursing into itself.
                return if (arg === target as AbstractCollection<*>) "(this Collection)" else arg.toString()
            }
        }
    }
}
