/*
 * Fetches connection info for a session and returns it as a Kotlin Result. ConnectMobileCall
 * bundles the API client with every request argument, ApiCall.execute runs it, and the ApiError or
 * ApiSuccess outcome picks the branch.
 */
package app.remote

import app.mapper.ConnectInfoMapper
import app.api.ConnectApi
import app.mobile.ConnectMobileCall
import app.network.result.ApiCall
import app.network.result.ApiError
import app.network.result.ApiSuccess
import com.brarerex.android.data.model.response.ConnectInfoResponse
import com.brarerex.android.domain.model.ConnectInfo

class ConnectInfoRepository(
    private val apiClient: ConnectApi,
    private val connectInfoMapper: ConnectInfoMapper
) {
    suspend fun fetchConnectInfo(
        sessionCode: String,
        courseString: String,
        sessionId: Int,
        sessionToken: String?,
        clientInfo: String,
        flags: Int,
        extra: String
    ): Result<ConnectInfo> {
        var result = ApiCall.execute<ConnectInfoResponse>(
            ConnectMobileCall(
                apiClient,
                sessionCode,
                courseString,
                sessionId,
                sessionToken,
                clientInfo,
                flags,
                extra,
                null
            )
        )

        // An ApiError passes its exception through unchanged; for ApiSuccess the value is cast to
        // ConnectInfoResponse, so a payload of another type throws ClassCastException here instead
        // of becoming a failure.
        return when (result) {
            is ApiError -> Result.failure(result.exception)
            is ApiSuccess -> {
                val response = result.value as ConnectInfoResponse
                Result.success(connectInfoMapper.map(response))
            }
        }
    }
}
