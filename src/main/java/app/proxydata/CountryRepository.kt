/*
 * Reads the country list stored under a preference key and maps it. Errors are not wrapped in a
 * Result, so they reach the caller.
 */
package app.proxydata

import app.network.calls.ProxyApi
import com.brarerex.android.data.model.response.CountryResponse
import app.mapper.ServerMapper

class CountryRepository(
	private val api: ProxyApi,
	private val mapper: ServerMapper
) {
	
	suspend fun getCountries() =
		mapper.map(
			api.prefs
				.getList(CountryResponse::class.java, "PREF_LIST_COUNTRY")
		)
}
