package app.network.calls

import app.concurrent.SessionMutex
import app.concurrent.SessionMutexFactory
import errors.ErrorData
import helper.ViewModelProviderHelper
import result.ApiError
import result.ApiSuccess
import retry.RetryContext
import retry.RetryPolicy
import retry.RetryResult
import retry.RetryScope
import state.ConnectUiState
import state.ValueHolder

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
    /**
     * Returns ApiSuccess wrapping the data when the response carries any, otherwise ApiError with
     * an empty ErrorData. Exceptions from the call are not caught here.
     */
    suspend fun fetch(): Any {
        // 第二个参数使用接口默认值
        val response =
            repository.api.getListFavorite(
                page,
                keyword = keyword,
                category = category,
                sortBy = sortBy,
                order = order,
                region = region,
                language = language
            );
        if (null != response.data) {
            return ApiSuccess(response.data)
        } else {
            return ApiError(ErrorData())
        }
    }

    suspend fun retryPages(scope: RetryScope, helper: ViewModelProviderHelper): RetryResult {
        val mutex: SessionMutex = SessionMutexFactory.create()
        val connectUiState: ConnectUiState = ConnectUiState()
        val valueHolder: ValueHolder = ValueHolder()
        // Seed the holder before any task runs, so tasks see the leased value through the context.
        // The result reports the holder's value after all tasks.
        valueHolder.value = scope.lease(true).value
        val context = RetryContext(mutex, connectUiState, valueHolder, scope)
        // 依次执行待处理的任务，执行后清空
        val pages: List<suspend (RetryContext) -> Unit>? = helper.pages
        if (pages != null) {
            for (f in pages) {
                f(context)
            }
        }
        // Reached only after every task returns. If a task throws, the list stays set.
        helper.pages = null
        // 在锁内标记已连接
        mutex.lock()
        try {
            connectUiState.connected = true
        } finally {
            mutex.unlock(null)
        }
        val best = valueHolder.value
        // A null value yields hash 0.
        val hash: Int = best?.hashCode() ?: 0
        val policy: RetryPolicy = scope.policy()
        val pause: Int = policy.execute()
        return RetryResult(hash, pause, best)
    }

}
