/*
 * Sends one connect-mobile request through the holder's apiService and wraps the reply as an API
 * success or error.
 */
package app.mobile

import app.api.ConnectApi
import app.error.ErrorData
import app.network.result.ApiError
import app.network.result.ApiSuccess

class ConnectMobileCall(
    private val holder: ConnectApi,
    private val sessionId: String,
    private val publicKey: String,
    private val deviceId: Int,
    private val ipAddress: String?,
    private val action: String,
    private val countryId: Int,
    private val deviceName: String,
) : suspend () -> Any? {
    /** The form with the unused continuation slot, as ConnectInfoRepository builds it. */
    constructor(
        holder: ConnectApi, sessionId: String, publicKey: String, deviceId: Int, ipAddress: String?,
        action: String, countryId: Int, deviceName: String, continuation: Any?,
    ) : this(holder, sessionId, publicKey, deviceId, ipAddress, action, countryId, deviceName)

    override suspend fun invoke(): Any = runWith()

    /**
     * Constructor values map by position onto the request's parameters, so sessionId goes out as
     * clientCountryCode, publicKey as uuid and deviceName as filterCountry. The single else branch
     * always applies: non-null data becomes ApiSuccess, and null data becomes ApiError carrying
     * the response message.
     */
    suspend fun runWith(): Any = when (val response = holder.apiService.requestConnectMobile(
        clientCountryCode = sessionId,
        uuid = publicKey,
        maximumRefresh = deviceId,
        proxyId = ipAddress,
        source = action,
        autoRefreshDelay = countryId,
        filterCountry = deviceName,
    )) {
        else -> response.data?.let { ApiSuccess(it) } ?: ApiError(
            ErrorData(response.msg, 13),
        )
    }
}
