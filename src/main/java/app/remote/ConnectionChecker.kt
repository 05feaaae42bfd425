/*
 * Checks the connect API by running a parameterised call through ApiCall.execute; any ApiSuccess
 * yields true whatever its payload, so false is never returned, and an ApiError becomes a failure.
 */
package app.remote

import app.api.ConnectApi
import app.network.calls.ApiResultSuspend
import app.network.result.ApiCall
import app.network.result.ApiError
import app.network.result.ApiSuccess

class ConnectionChecker(private val apiClient: ConnectApi) {

    suspend fun checkConnection(parameters: List<Any?>): Result<Boolean> {
        var result = ApiCall.execute<Any?>(ApiResultSuspend(apiClient, parameters, null, 2))

        return when (result) {
            is ApiError -> Result.failure(result.exception)
            is ApiSuccess -> Result.success(true)
        }
    }
}
