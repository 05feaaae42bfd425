/*
 * Requests the latest version info through the preferences object, maps the success payload and
 * turns an ApiError into a failed Result.
 */
package app.proxydata

import com.brarerex.android.domain.model.LatestVersion
import app.preferences.Preferences
import app.mapper.UpdateInfoMapper
import app.network.result.ApiCall
import app.network.result.ApiError
import app.network.result.ApiSuccess

class LatestVersionSource(
	@JvmField val api: Preferences,
	@JvmField val mapper: UpdateInfoMapper
) {
	
	/**
	 * UpdateChecker calls this and reads the forced and optional versions from the mapped result.
	 */
	@JvmName("getLatestVersion")
	suspend fun getLatestVersion(): Result<LatestVersion> =
		
		when (val res = ApiCall.execute { api.getLatestVersion() }) {
			
			is ApiSuccess ->
				Result.success(mapper.map(res.data))
			
			is ApiError ->
				Result.failure(res.exception)
		}
}
