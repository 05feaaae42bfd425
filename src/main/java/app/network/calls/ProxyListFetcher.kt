/*
 * Requests the proxy list with six optional filters and wraps the reply. Non-null data becomes
 * ApiSuccess; null data becomes ApiError with a default ErrorData.
 */
package app.network.calls

import app.error.ErrorData
import app.network.result.ApiError
import app.network.result.ApiResult
import app.network.result.ApiSuccess
import com.brarerex.android.data.model.response.ProxyListResponse

/**
 * 列表网络数据加载流程
 */
class ProxyListFetcher(
    private val repository: ProxyApi,
    private val protocol: String?,
    private val host: String?,
    private val port: String?,
    private val country: String?,
    private val anonymity: String?,
    private val sortBy: String?
) {
    suspend fun fetch(): ApiResult<ProxyListResponse> {
        // 第一个参数使用接口默认值
        val response =
            repository.apiService.getProxyList(
                countryCode = protocol,
                state = host,
                city = port,
                isp = country,
                zipCode = anonymity,
                ip = sortBy
            );
        if (null != response.data) {
            return ApiSuccess(response.data)
        } else {
            return ApiError(ErrorData())
        }
    }
}
