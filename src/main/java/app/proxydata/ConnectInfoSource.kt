package app.proxydata

import app.network.calls.ProxyApi
import mapping.ConnectInfoMapper
import network.ApiCall
import network.ApiError
import network.ApiSuccess

class ConnectInfoSource(
	private val api: ProxyApi,
	private val mapper: ConnectInfoMapper
) {
	
	/**
	 * Success is mapped through the mapper; an ApiError becomes a failed Result holding its
	 * exception.
	 */
	suspend fun getConnectInfo(values: String) =
		
		when (val res = ApiCall.execute { api.getConnectInfo(values) }) {
			
			is ApiSuccess ->
				Result.success(mapper.map(res.data))
			
			is ApiError ->
				Result.failure(res.exception)
		}
}
