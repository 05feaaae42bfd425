/*
 * Loads one page of favorite proxies through repository.apiService.getListFavorite and wraps the
 * reply in an ApiResult. Non-null data becomes ApiSuccess, even an empty list. Null data becomes
 * ApiError with a default ErrorData. fetch keeps no state, so it can be called again.
 */
package app.network.calls

import app.error.ErrorData
import app.network.result.ApiError
import app.network.result.ApiResult
import app.network.result.ApiSuccess
import com.brarerex.android.data.model.response.Proxy

/**
 * 收藏网络数据加载流程
 */
class FavoriteListFetcher(
    private val repository: ProxyApi,
    private val page: Int,
    private val keyword: String?,
    private val category: String?,
    private val sortBy: String?,
    private val order: String?,
    private val region: String?,
    private val language: String?
) {
    suspend fun fetch(): ApiResult<List<Proxy>> {
        // 第二个参数使用接口默认值
        val response =
            repository.apiService.getListFavorite(
                page,
                countryCode = keyword,
                state = category,
                city = sortBy,
                isp = order,
                zipCode = region,
                ip = language
            );
        if (null != response.data) {
            return ApiSuccess(response.data)
        } else {
            return ApiError(ErrorData())
        }
    }

}
