/*
 * Fetches connection info through the proxy API and maps it, turning the wrapped call outcome into
 * a Kotlin Result.
 */
package app.proxydata

import app.network.calls.ProxyApi
import app.mapper.ConnectInfoMapper
import app.network.result.ApiCall
import app.network.result.ApiError
import app.network.result.ApiSuccess

class ConnectInfoSource(
	private val api: ProxyApi,
	private val mapper: ConnectInfoMapper
) {
	
	/**
	 * A success yields the mapped data, and an ApiError becomes a failure carrying its exception.
	 */
	@JvmName("getConnectInfo")
	suspend fun getConnectInfo(values: String) =
		
		when (val res = ApiCall.execute { api.getConnectInfo(values) }) {
			
			is ApiSuccess ->
				Result.success(mapper.map(res.data))
			
			is ApiError ->
				Result.failure(res.exception)
		}
}
