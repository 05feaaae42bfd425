/*
 * Fetches common string items for a device through ProxyApi and turns the API result into a Kotlin
 * Result. On success each entry is wrapped in a CommonStringItem; on error the exception is
 * carried as the failure.
 */
package app.proxydata

import app.network.result.ApiError
import app.network.result.ApiSuccess
import app.network.calls.ProxyApi
import com.brarerex.android.domain.model.CommonStringItem

class CommonStringRepository(
    val apiClient: ProxyApi
) {

    @JvmName("fetchCommonItems")
    suspend fun fetchCommonItems(deviceId: String): Result<List<CommonStringItem>> {
        return when (val res = apiClient.fetchCommonItems(deviceId)) {
            is ApiSuccess -> Result.success(res.data.map { CommonStringItem(it) })
            is ApiError -> Result.failure(res.exception)
        }
    }
}
