package app.concurrent

import android.os.Bundle
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.connect2.ConnectFragment
import app.connect2.ConnectState
import app.connect2.ReconnectDirectDialog
import app.databinding.ConnectHomeBinding
import app.events.KeepEnabledEvent
import app.proxy.settings.AutoRefreshUpdate
import app.proxy.settings.ProxySettingsFragment
import app.proxy.settings.SettingsProxyState
import app.braririx.EnableProxyTask
import app.tasks.TaskRunner
import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog
import com.brarerex.android.client.screen.proxy_hub.BrariRixFragment
import com.brarerex.android.domain.model.CountryItem

/**
 * Function object shared by several call sites; [kind] selects the behaviour and
 * [target] is the object the selected behaviour works on.
 */
class SwitchLambda(@JvmField val kind: Int, @JvmField val target: Any?) : Function1<Any?, Any?> {

    /**
     * The key is ignored; this always builds the kind-0 behaviour, which clears the tracker's
     * active job.
     */
    constructor(tracker: JobTracker, key: TrackerKey?) : this(0, tracker)

    override operator fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val tracker = target as JobTracker
                tracker.setActiveJob(null)
                return Unit
            }
            1 -> {
                // Keeps only today's entry in every stored date set and stores how many sets remain.
                val storage = target as i7.k_2
                val preferences = arg as MutablePreferences
                val countKey = i7.k_2.c
                var count = 0L
                for ((key, value) in preferences.asMap()) {
                    if (value !is Set<*>) {
                        continue
                    }
                    val today = storage.b(System.currentTimeMillis())
                    if (!value.contains(today)) {
                        preferences.remove(key)
                        continue
                    }
                    @Suppress("UNCHECKED_CAST")
                    preferences[key as Preferences.Key<Set<String>>] = java.util.Set.of(today)
                    count += 1L
                }
                // With no surviving sets the count key is removed rather than stored as zero.
                if (count == 0L) {
                    preferences.remove(countKey)
                } else {
                    preferences[countKey] = count
                }
                return null
            }
            2 -> {
                val runner = target as TaskRunner
                runner.currentJob = null
                return Unit
            }
            3 -> {
                val descriptor = target as kb.f_2
                val index = arg as Int
                return descriptor.e[index] + ": " + descriptor.f[index].b()
            }
            4 -> {
                val fragment = target as ConnectFragment
                // True asks to connect and false always disconnects, whatever the current state.
                if (arg as Boolean) {
                    val state = fragment.getViewModel().connectionState.value
                    if (state == ConnectState.DISCONNECTED) {
                        // With auto-reconnect on but the current proxy not ready, connecting is
                        // disabled and a dialog asks about reconnecting, instead of connecting
                        // directly.
                        if (fragment.getViewModel().autoReconnect.flow.value) {
                            if (fragment.getViewModel().isCurrentProxyReady()) {
                                fragment.connect()
                            } else {
                                fragment.setConnectEnabled(false)
                                val dialog = ReconnectDirectDialog()
                                val bundle = Bundle()
                                bundle.putString("arg_action", "reconnect_current_proxy")
                                dialog.U(bundle)
                                dialog.b0(fragment.k(), null)
                            }
                        } else {
                            fragment.connect()
                        }
                    } else if (state == ConnectState.CONNECTING) {
                        fragment.getViewModel().cancelConnection(null)
                    }
                } else {
                    fragment.disconnect()
                }
                return Unit
            }
            5 -> {
                val descriptor = target as mb.o0_2
                val index = arg as Int
                return descriptor.e[index] + ": " + descriptor.j(index).b()
            }
            6 -> {
                val cache = target as o2.e_2
                cache.z = true
                return Unit
            }
            7 -> {
                val fragment = target as ProxySettingsFragment
                val enabled = arg as Boolean
                fragment.getViewModel().updateState(AutoRefreshUpdate(enabled))
                return Unit
            }
            8 -> {
                val country = target as CountryItem
                val state = arg as SettingsProxyState
                // This returns a copy and leaves the given state unchanged, so it can serve as the
                // state update passed in below.
                return state.copy(selectedCountry = country)
            }
            9 -> {
                val dialog = target as SelectCountryDialog
                val item = arg as CountryItem
                val viewModel = dialog.countryListViewModelLazy.value
                val countryCode = item.countryCode
                // Only the matching country code ends up selected. Entries whose flag already
                // matches are kept as they are, not copied.
                val list = viewModel.countries.map { country ->
                    val selected = country.countryCode == countryCode
                    if (country.isSelected != selected) country.copy(isSelected = selected) else country
                }
                // The stored list and the observed state are given the same list so they stay in
                // step.
                viewModel.countries = list
                viewModel.countriesState.value = list
                dialog.settingsViewModelLazy.value.updateState(SwitchLambda(8, item))
                dialog.X()
                return Unit
            }
            10 -> {
                val owner = target as q1.h_2
                val value = arg as o1.i
                return q1.e_2(owner, value)
            }
            11 -> {
                val fragment = target as BrariRixFragment
                val enabled = arg as Boolean
                // Switching off while access is active forces the switch back on and posts an
                // event. No disconnect happens.
                if (!enabled && fragment.getHubViewModel().access.status.current().active) {
                    (fragment.requireBinding() as ConnectHomeBinding).proxySwitch.isChecked = true
                    fragment.getHubViewModel().access.events.post(KeepEnabledEvent)
                } else {
                    val viewModel = fragment.getProxyViewModel()
                    val info = fragment.getHubViewModel().connectInfo.flow.value
                    val enabledState = viewModel.enabledState
                    if (enabled) {
                        // The enabled flag changes before the task starts or the disconnect is
                        // issued.
                        enabledState.value = true
                        viewModel.launchTask(false, EnableProxyTask(viewModel, info, null))
                    } else {
                        enabledState.value = false
                        viewModel.controller.disconnect(y9.j_2.j(viewModel.currentProxy))
                    }
                }
                return Unit
            }
            12 -> {
                val serializer = target as u7.k0_2
                val exception = arg as CorruptionException
                // The returned value replaces the unreadable session data, and the corruption is
                // only logged.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
                return u7.j0_2(serializer.a.a(null), null, null)
            }
            13 -> {
                return (target as va.h_2).b(arg as Int)
            }
            else -> {
                // A collection that contains itself prints a placeholder instead of recursing. A
                // null element prints as "null".
                return if (arg === target as AbstractCollection<*>) "(this Collection)" else arg.toString()
            }
        }
    }
}
