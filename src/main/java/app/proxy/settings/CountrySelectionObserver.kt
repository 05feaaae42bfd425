package app.proxy.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog

class CountrySelectionObserver(
    private val dialog: SelectCountryDialog,
    private val variant: Int
) {
    /**
     * Variant 0 collects the country list directly; any other variant re-runs the collector each
     * time the dialog reaches CREATED.
     */
    suspend fun observe() {
        when (variant) {
            0 -> dialog.countryViewModel.value.countryStateFlow.collect(SelectCountryCollector(dialog, 0))
            else -> dialog.repeatOnLifecycle(Lifecycle.State.CREATED, SelectCountryCollector(dialog, 1))
        }
    }
}
