/*
 * Loads one page from getTodayList and turns the reply into an ApiResult. Any non-null data is
 * success, including an empty list. Null data yields ApiError with a default ErrorData.
 */
package app.network.calls

import app.error.ErrorData
import app.network.result.ApiError
import app.network.result.ApiResult
import app.network.result.ApiSuccess
import com.brarerex.android.data.model.response.TodayProxy

/**
 * 今日网络数据加载流程
 */
class TodayListFetcher(
    private val repository: ProxyApi,
    private val page: Int,
    private val pageSize: Int?,
    private val keyword: String?,
    private val category: String?,
    private val sortBy: String?,
    private val order: String?,
    private val region: String?,
    private val language: String?
) {
    suspend fun fetch(): ApiResult<List<TodayProxy>> {
        val response =
            repository.apiService.getTodayList(
                page,
                pageSize,
                keyword,
                category,
                sortBy,
                order,
                region,
                language
            );
        if (null != response.data) {
            return ApiSuccess(response.data)
        } else {
            return ApiError(ErrorData())
        }
    }
}
