/*
 * Loads the user profile from the API, stores the tokens and profile in preferences, and wraps the
 * outcome as ApiSuccess or ApiError.
 */
package app.data.remote

import app.error.ErrorData
import app.network.result.ApiError
import app.network.result.ApiSuccess
import com.brarerex.android.data.model.response.LoginResponse
import com.brarerex.android.data.model.response.TokenResponse
import com.brarerex.android.data.model.response.TokensResponse
import com.brarerex.android.data.model.response.UserInfoResponse

class UserInfoLoader(
    private val accessToken: String?,
    private val refreshToken: String?,
    private val repository: IpInfoRepository,
    private val userId: String?,
    private val deviceId: String?,
) {
    suspend fun run(): Any {
        val api = repository.apiService
        // Both tokens must be present for the authorized call with the Bearer header, user id and
        // device id; otherwise the call goes out without arguments.
        val info = if (accessToken != null && refreshToken != null) {
            api.getUserInfo(
                "Bearer $accessToken",
                userId,
                deviceId,
            ).data
        } else {
            api.getUserInfo().data
        }

        // Tokens are saved only when both exist and the profile came back, so a failed lookup
        // never stores them.
        if (info != null && accessToken != null && refreshToken != null) {
            repository.prefs.putObject(
                "PREF_TOKENS",
                LoginResponse(
                    token = TokensResponse(
                        access = TokenResponse(token = accessToken),
                        refresh = TokenResponse(token = refreshToken),
                    )
                ),
                LoginResponse::class.java
            )
        }

        // PREF_USER is written even when info is null, so a failed load overwrites any stored
        // profile with null.
        repository.prefs.putObject("PREF_USER", info, UserInfoResponse::class.java)

        if (info != null) return ApiSuccess(info)
        return ApiError(ErrorData())
    }
}
