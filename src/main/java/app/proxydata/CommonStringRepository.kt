package app.proxydata

import app.domain.DomainResult
import app.network.calls.ProxyApi
import com.brarerex.android.domain.model.CommonStringItem

class CommonStringRepository(
    val apiClient: ProxyApi
) {

    suspend fun fetchCommonItems(deviceId: String): Result<List<CommonStringItem>> {
        // An Error keeps its exception; a Success wraps each returned entry in CommonStringItem.
        return when (val res = apiClient.fetchCommonItems(deviceId)) {
            is DomainResult.Success -> Result.success(res.data.map { CommonStringItem(it) })
            is DomainResult.Error -> Result.failure(res.exception)
        }
    }
}
