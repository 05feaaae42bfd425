/*
 * Loads a user profile by running a UserInfoLoader through ApiCall.execute, then maps the
 * UserInfoResponse into a UserInfo with an optional UserPlan. Every request argument defaults to
 * null and goes to the loader unchanged.
 */
package app.proxydata

import app.mapper.UserLocalStore
import app.data.remote.IpInfoRepository
import app.data.remote.UserInfoLoader
import app.network.result.ApiCall
import app.network.result.ApiResult
import com.brarerex.android.data.model.response.UserInfoResponse
import com.brarerex.android.domain.model.UserInfo
import com.brarerex.android.domain.model.UserPlan

class UserInfoRepository(
    private val api: IpInfoRepository,
    private val prefs: UserLocalStore
) {
    @JvmName("fetchUserInfo")
    suspend fun fetchUserInfo(
        endpoint: String? = null,
        email: String? = null,
        connectToken: String? = null,
        ipAddress: String? = null
    ): Result<UserInfo> {
        val command = UserInfoLoader(
            endpoint, email, api,
            connectToken, ipAddress
        )
        // Failures pass their error through, and on success a missing id, email or username
        // becomes an empty string.
        return when (val result = ApiCall.execute<UserInfoResponse>(command::run)) {
            is ApiResult.Failure -> Result.failure(result.error)
            is ApiResult.Success -> Result.success(
                result.value.let { response ->
                    UserInfo(
                        response.id.orEmpty(),
                        response.email.orEmpty(),
                        response.username.orEmpty(),
                        response.plans
                            ?.firstOrNull { it.id == 1 }
                            ?.let { plan ->
                                UserPlan(
                                    plan.id ?: 0,
                                    plan.numberIps ?: 0
                                )
                            }
                    )
                }
            )
        }
    }
}
