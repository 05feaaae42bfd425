package app.network.calls

import errors.ErrorData
import result.ApiError
import result.ApiSuccess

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
    /**
     * Same contract as the other fetchers: data present gives ApiSuccess, otherwise ApiError with
     * an empty ErrorData.
     */
    suspend fun fetch(): Any {
        // 第一个参数使用接口默认值
        val response =
            repository.api.getProxyList(
                protocol = protocol,
                host = host,
                port = port,
                country = country,
                anonymity = anonymity,
                sortBy = sortBy
            );
        if (null != response.data) {
            return ApiSuccess(response.data)
        } else {
            return ApiError(ErrorData())
        }
    }
}
