/*
 * Pings a host through the API and reports only whether the call succeeded. The response body is
 * discarded.
 */
package app.proxydata

import app.data.remote.IpInfoRepository
import app.network.result.ApiCall
import app.network.result.ApiError
import app.network.result.ApiSuccess

class PingSource(
	private val api: IpInfoRepository
) {
	
	/**
	 * A null host is passed to the API unchanged.
	 */
	@JvmName("ping")
	suspend fun ping(
		host: String?
	): Result<Unit> =
		
		when (val res = ApiCall.execute { api.ping(host) }) {
			
			is ApiSuccess ->
				Result.success(Unit)
			
			is ApiError ->
				Result.failure(res.exception)
		}
}
