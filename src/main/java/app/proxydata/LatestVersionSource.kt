package app.proxydata

import com.brarerex.android.domain.model.LatestVersion
import config.Preferences
import mapping.LatestVersionMapper
import network.ApiCall
import network.ApiError
import network.ApiSuccess

class LatestVersionSource(
	private val api: Preferences,
	private val mapper: LatestVersionMapper
) {
	
	/**
	 * The mapper runs only on success; call errors become a failed Result with their exception.
	 */
	suspend fun getLatestVersion(): Result<LatestVersion> =
		
		when (val res = ApiCall.execute { api.getLatestVersion() }) {
			
			is ApiSuccess ->
				Result.success(mapper.map(res.data))
			
			is ApiError ->
				Result.failure(res.exception)
		}
}
