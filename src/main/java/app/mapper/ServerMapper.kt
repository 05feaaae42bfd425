package app.mapper

import com.brarerex.android.data.model.response.CountryResponse
import com.brarerex.android.domain.model.CountryItem

/** Maps the country list; every country starts unselected. */
class ServerMapper {
    fun map(countries: List<CountryResponse>): List<CountryItem> =
        countries.map { CountryItem(it.countryCode, it.countryName, it.flag) }
}
