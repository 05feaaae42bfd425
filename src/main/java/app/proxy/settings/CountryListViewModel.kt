/*
 * Exposes the country picker's list as a StateFlow. On creation it launches a coroutine that
 * builds the list once. The list starts with a last-connected geolocation item renamed with the
 * localized recent-location label, followed by every country from the repository. Until that
 * finishes, the flow holds an empty list.
 */
package app.proxy.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.proxydata.CountryRepository
import com.brarerex.android.client.R
import com.brarerex.android.domain.model.CountryItem
import com.brarerex.android.domain.model.createLastConnectedGeolocationCountryItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CountryListViewModel(
    private val appContext: Context,
    val countryRepository: CountryRepository
) : ViewModel() {
    val countryState = MutableStateFlow<List<CountryItem>>(emptyList())

    /**
     * Read-only view for observers; writes go through countryState.
     */
    val countryStateFlow = countryState.asStateFlow()

    var countries: List<CountryItem> = emptyList()

    init {
        viewModelScope.launch { countryState.value = buildCountryItems(this@CountryListViewModel) }
    }

    companion object {
        @JvmStatic
        suspend fun buildCountryItems(viewModel: CountryListViewModel): List<CountryItem> {
        return buildList {
            // Only the geolocation item's name is replaced; its other fields come from
            // createLastConnectedGeolocationCountryItem.
            add(createLastConnectedGeolocationCountryItem().copy(countryName = viewModel.appContext.getString(R.string.label_recent_location)))
            addAll(viewModel.countryRepository.getCountries())
        }
        }
    }
}
