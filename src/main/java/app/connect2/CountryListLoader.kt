/*
 * Runs one of two startup loads for ConnectViewModel, chosen by switchIndex. Index 0 stores the IP
 * lookup's country code on success. Any other index builds the upper-cased country map, falling
 * back to the preferred list, and refreshes the current ConnectData with names and flags.
 */
package app.connect2

internal class CountryListLoader(
    private val owner: ConnectViewModel,
    private val switchIndex: Int
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        when (switchIndex) {
            0 -> owner.ipInfoSource.getIpInfo().onSuccess { owner.countryCode = it.iso2 }

            else -> {
                val loadCountryList = owner.countryListSource.getCountries()
                // Falls back to the preferred list when no countries were loaded
                val countries = if (loadCountryList.isEmpty()) {
                    owner.fallbackCountrySource.getPreferredList().getOrDefault(emptyList())
                } else {
                    loadCountryList
                }

                // When two items share a code, the last one wins.
                owner.countryMap = countries.associateBy { it.countryCode.uppercase() }
                owner.countryCodeState.value = owner.applyCountryFlags(owner.countryCodeState.value)
            }
        }
    }
}
