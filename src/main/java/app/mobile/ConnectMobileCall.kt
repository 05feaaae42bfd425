package app.mobile

import app.error.ErrorData
import app.result.ApiError
import app.result.ApiSuccess

class ConnectMobileCall(
    private val holder: ConnectMobileHolder,
    private val sessionId: String,
    private val publicKey: String,
    private val deviceId: Int,
    private val ipAddress: String,
    private val action: String,
    private val countryId: Int,
    private val deviceName: String,
) {
    /**
     * Always yields ApiSuccess when the response carries data; otherwise ApiError with the
     * response message and code 13.
     */
    suspend fun runWith(): Any = when (val response = holder.apiService.requestConnectMobile(
        sessionName = sessionId,
        sessionId = publicKey,
        concurrents = deviceId,
        tipoConexao = ipAddress,
        compartilhamento = action,
        ip = countryId,
        nome = deviceName,
    )) {
        else -> response.data?.let { ApiSuccess(it) } ?: ApiError(
            ErrorData(response.msg, 13),
        )
    }
}
