/*
 * Sends login credentials along with device and app identifiers, and reduces the response to an
 * access and refresh token pair.
 */
package app.proxydata

import app.data.remote.IpInfoRepository
import com.brarerex.android.domain.model.LoginInfo
import app.mapper.LoginMapper
import app.network.result.ApiCall
import app.network.result.ApiError
import app.network.result.ApiSuccess

class LoginSource(
	private val api: IpInfoRepository,
	private val mapper: LoginMapper
) {
	
	/**
	 * The API receives the arguments in a different order than this signature takes them: device,
	 * username, password, bundle, then version.
	 */
	@JvmName("login")
	suspend fun login(
		appBundle: String,
		appVersion: String,
		device: String,
		username: String,
		password: String
	): Result<LoginInfo> =
		
		when (val res = ApiCall.execute { api.login(device, username, password, appBundle, appVersion) }) {
			
			is ApiSuccess ->
				// Missing tokens are mapped to empty strings
				Result.success(LoginInfo(
					res.data.token?.access?.token ?: "",
					res.data.token?.refresh?.token ?: ""
				))
			
			is ApiError ->
				Result.failure(res.exception)
		}
}
