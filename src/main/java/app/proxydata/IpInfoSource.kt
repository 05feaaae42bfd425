/*
 * Fetches IP details through ApiCall and builds an IpInfo directly from the response, returning
 * any ApiError as a failed Result.
 */
package app.proxydata

import app.data.remote.IpInfoRepository
import com.brarerex.android.domain.model.IpInfo
import app.mapper.LocationMapper
import app.network.result.ApiCall
import app.network.result.ApiError
import app.network.result.ApiSuccess

class IpInfoSource(
	private val api: IpInfoRepository,
	private val mapper: LocationMapper
) {
	
	/**
	 * Each missing text field becomes an empty string and a missing proxy flag becomes false, so a
	 * success never puts nulls into IpInfo.
	 */
	@JvmName("getIpInfo")
	suspend fun getIpInfo(): Result<IpInfo> =
		
		when (val res = ApiCall.execute { api.getIpInfo() }) {
			
			is ApiSuccess ->
				Result.success(IpInfo(
					res.data.ip.orEmpty(),
					res.data.iso2.orEmpty(),
					res.data.country.orEmpty(),
					res.data.region.orEmpty(),
					res.data.city.orEmpty(),
					res.data.isp.orEmpty(),
					res.data.zipCode.orEmpty(),
					res.data.isProxy ?: false
				))
			
			is ApiError ->
				Result.failure(res.exception)
		}
}
