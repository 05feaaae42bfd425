package app.proxydata

import app.data.remote.IpInfoRepository
import network.ApiCall
import network.ApiError
import network.ApiSuccess

class PingSource(
	private val api: IpInfoRepository
) {
	
	/**
	 * Only success matters; the response body is discarded. host may be null.
	 */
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
