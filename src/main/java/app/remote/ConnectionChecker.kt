package app.remote

import app.mobile.AppEnvironment
import app.network.calls.ApiResultSuspend
import app.result.ApiCall
import app.result.ApiError
import app.result.ApiSuccess

class ConnectionChecker(private val apiClient: AppEnvironment) {

    suspend fun checkConnection(parameters: List<Any?>): Result<Boolean> {
        var result = ApiCall.execute(ApiResultSuspend(apiClient, parameters, null, 2))

        // Any successful call yields true and its response value is ignored. An error keeps the
        // call's original exception.
        return when (result) {
            is ApiError -> Result.failure(result.exception)
            is ApiSuccess -> Result.success(true)
        }
    }
}
