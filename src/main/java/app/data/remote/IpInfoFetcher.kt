/*
 * Picks an IP-info source by kind: 0 calls the public IP service and converts its reply, 1 returns
 * the app API's data field, and any other value uses the repository lookup.
 */
package app.data.remote

import app.error.ErrorData
import app.network.result.ApiError
import app.network.result.ApiSuccess
import com.brarerex.android.data.model.response.PublicIpInfoResponseKt

class IpInfoFetcher(
    private val kind: Int,
    private val repository: IpInfoRepository,
) {
    suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                val service = repository.publicIpInfoService
                val response = service.getIpInfo()
                PublicIpInfoResponseKt.toIpInfoResponse(response)
            }
            1 -> {
                val api = repository.apiService
                api.getIpInfo().data
            }
            else -> {
                val info = repository.fetchIpInfo()
                // A null lookup becomes an ApiError with empty ErrorData.
                if (info != null) ApiSuccess(info)
                else ApiError(ErrorData())
            }
        }
    }
}
