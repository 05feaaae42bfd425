package app.proxydata

import app.network.calls.ProxyApi
import mapping.ListMapper
import network.ApiCall
import network.ApiError
import network.ApiSuccess

class PreferredListSource(
	private val api: ProxyApi,
	private val mapper: ListMapper
) {
	
	/**
	 * The return type comes from mapper.map; failures carry the ApiError's exception.
	 */
	suspend fun getPreferredList() =
		
		when (val res = ApiCall.execute { api.getPreference() }) {
			
			is ApiSuccess ->
				Result.success(mapper.map(res.data))
			
			is ApiError ->
				Result.failure(res.exception)
		}
}
