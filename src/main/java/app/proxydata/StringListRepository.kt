/*
 * Fetches a list of strings through ApiCallSuspend variant 5 and wraps each one as a
 * CommonStringItem.
 */
package app.proxydata

import app.network.calls.ApiCallSuspend
import app.network.calls.ProxyApi
import app.network.result.ApiCall
import app.network.result.ApiResult
import com.brarerex.android.domain.model.CommonStringItem

class StringListRepository(
    private val api: ProxyApi
) {

    /** Fetch string values from an endpoint. */
    @JvmName("fetchStrings")
    suspend fun fetchStrings(endpoint: String): Result<List<CommonStringItem>> {
        // Order and duplicates are kept, one item per string, and a failure's error is passed on
        // as is.
        return when (val result = ApiCall.execute<List<String>>(ApiCallSuspend(
            api, endpoint, 5))) {
            is ApiResult.Failure -> Result.failure(result.error)
            is ApiResult.Success -> Result.success(
                result.value.map { CommonStringItem(it) })
        }
    }
}
