package app.network.calls

import errors.ErrorData
import result.ApiError
import result.ApiSuccess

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
    suspend fun fetch(): Any {
        // Arguments are positional, so their order must match getTodayList's parameter order. A
        // null pageSize is passed through unchanged.
        val response =
            repository.api.getTodayList(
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
