package app.remote

import app.mapper.ConnectInfoMapper
import app.mobile.AppEnvironment
import app.mobile.ConnectMobileCall
import app.result.ApiCall
import app.result.ApiError
import app.result.ApiSuccess
import com.brarerex.android.data.model.response.ConnectInfoResponse

class ConnectInfoRepository(
    private val apiClient: AppEnvironment,
    private val connectInfoMapper: ConnectInfoMapper
) {
    suspend fun fetchConnectInfo(
        sessionCode: String,
        courseString: String,
        sessionId: Int,
        sessionToken: String,
        clientInfo: String,
        flags: Int,
        extra: String
    ): Result<Any?> {
        var result = ApiCall.execute(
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

        // ApiError is turned into Result.failure with its original exception, so callers never see
        // ApiCall result types.
        return when (result) {
            is ApiError -> Result.failure(result.exception)
            is ApiSuccess -> {
                // The cast assumes the call always returns a ConnectInfoResponse. Any other type
                // throws ClassCastException instead of returning a failure.
                val response = result.value as ConnectInfoResponse
                Result.success(connectInfoMapper.map(response))
            }
        }
    }
}
