/*
 * Builds and recognizes a CountryItem that stands for the last connected geolocation choice,
 * marked by a flag constant instead of a real flag, and turns any CountryItem into the country
 * code used for connecting.
 */
package com.brarerex.android.domain.model

const val LAST_CONNECTED_GEOLOCATION_FLAG = "__last_connected_geolocation__"

fun createLastConnectedGeolocationCountryItem(countryCode: String = ""): CountryItem {
    return CountryItem(
        countryName = "",
        countryCode = countryCode,
        flag = LAST_CONNECTED_GEOLOCATION_FLAG,
    )
}

fun CountryItem.isLastConnectedGeolocationOption(): Boolean {
    // Both checks must hold, so an item with this flag but a non-blank countryCode counts as an
    // ordinary country.
    return countryCode.isBlank() && flag == LAST_CONNECTED_GEOLOCATION_FLAG
}

fun CountryItem.resolveFilterCountryCodeForConnect(): String {
    // The marker item always gives an empty filter code, even if its blank countryCode holds
    // whitespace.
    return if (isLastConnectedGeolocationOption()) {
        ""
    } else {
        countryCode
    }
}
