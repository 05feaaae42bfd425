/*
 * Fetches the preferred list from the proxy API and maps it with the same mapper the country list
 * uses. An ApiError becomes a failed Result.
 */
package app.proxydata

import app.network.calls.ProxyApi
import app.mapper.ServerMapper
import app.network.result.ApiCall
import app.network.result.ApiError
import app.network.result.ApiSuccess

class PreferredListSource(
	private val api: ProxyApi,
	private val mapper: ServerMapper
) {
	
	@JvmName("getPreferredList")
	suspend fun getPreferredList() =
		
		when (val res = ApiCall.execute { api.getPreference() }) {
			
			is ApiSuccess ->
				Result.success(mapper.map(res.data))
			
			is ApiError ->
				Result.failure(res.exception)
		}
}
