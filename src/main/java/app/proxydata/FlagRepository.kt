/*
 * Reports a status as Result<Boolean> by running a ConfirmationCollector through ApiCall.execute.
 * flagType 1 selects variant 1 and any other value selects variant 0. In both branches a failure's
 * error is passed on unchanged.
 */
package app.proxydata

import app.data.remote.ConfirmationCollector
import app.data.remote.IpInfoRepository
import app.network.result.ApiCall
import app.network.result.ApiResult

class FlagRepository(
    private val api: IpInfoRepository,
    private val flagType: Int
) {

    @JvmName("fetchStatus")
    suspend fun fetchStatus(): Result<Boolean> = when (flagType) {
        1 -> {
            when (val result = ApiCall.execute<Any?>(ConfirmationCollector(api, 1))) {
                is ApiResult.Success<*> -> Result.success(true)
                is ApiResult.Failure -> Result.failure(result.error)
            }
        }
        else -> {
            when (val result = ApiCall.execute<Any?>(ConfirmationCollector(api, 0))) {
                is ApiResult.Success<*> -> {
                    val data = result.value
                    // Only a payload equal to Boolean true yields true; null or any other value
                    // yields false.
                    Result.success(data == true)
                }
                is ApiResult.Failure -> Result.failure(result.error)
            }
        }
    }
}
