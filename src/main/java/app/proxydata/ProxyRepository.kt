/*
 * Wraps ProxyApi calls in ApiCall.execute and turns each ApiResult into a Kotlin Result, passing
 * failure errors on unchanged. The list calls convert their responses into ProxyItem objects. The
 * mode, fixed at construction, decides which variant fetchFlag sends and which stored preference
 * readPreference returns.
 */
package app.proxydata

import app.mapper.ProxyMapper
import app.network.calls.ApiCallSuspend
import app.network.calls.ApiResultSuspend
import app.network.calls.HeartbeatFetcher
import app.network.calls.ProxyApi
import app.network.calls.ProxyListFetcher
import app.network.calls.TodayListFetcher
import app.network.result.ApiCall
import app.network.result.ApiResult
import app.util.ProxyPings
import com.brarerex.android.domain.model.ProxyItem
import java.io.Serializable

class ProxyRepository(
    val api: ProxyApi,
    /** Selects which preference [readPreference] reads and which call [fetchFlag] makes. */
    private val mode: Int
) {

    @JvmName("fetchProxyList")
    suspend fun fetchProxyList(
        region: String?, city: String?,
        country: String?, isp: String?, category: String?,
        protocol: String?
    ): Result<List<ProxyItem>> {
        // The bound fetch reference is the call that ApiCall.execute runs, and ProxyMapper
        // converts the response's proxies, unlike fetchTodayProxies, which maps them inline.
        return when (val result = ApiCall.execute(ProxyListFetcher(
            api, region, city, country, isp, category,
            protocol)::fetch)) {
            is ApiResult.Failure -> Result.failure(result.error)
            is ApiResult.Success -> Result.success(
                ProxyMapper.toProxyItems(result.value.proxies))
        }
    }

    @JvmName("fetchTodayProxies")
    suspend fun fetchTodayProxies(
        limit: Int, offset: Int?, country: String?,
        region: String?, city: String?, isp: String?,
        category: String?, protocol: String?
    ): Result<List<ProxyItem>> {
        // A null response body yields an empty list rather than a failure.
        return when (val result = ApiCall.execute(TodayListFetcher(
            api, limit, offset, country, region, city,
            isp, category, protocol)::fetch)) {
            is ApiResult.Failure -> Result.failure(result.error)
            is ApiResult.Success -> Result.success(result.value?.map { proxy ->
                val isOnline = proxy.isOnline ?: false
                // A missing string becomes empty and a missing boolean false, and isOnline feeds
                // both the ping conversion and the online flag. The last field is createdAt plus
                // 86,400, so 1,000 gives 87,400, and a null createdAt leaves both fields null.
                ProxyItem(
                    proxy.id.orEmpty(),
                    proxy.countryCode.orEmpty(),
                    proxy.countryName.orEmpty(),
                    ProxyPings.toPing(proxy.ping, isOnline),
                    proxy.ip.orEmpty(),
                    proxy.flag.orEmpty(),
                    proxy.state.orEmpty(),
                    proxy.city.orEmpty(),
                    proxy.zipCode.orEmpty(),
                    proxy.isp.orEmpty(),
                    isOnline,
                    proxy.isFavorite ?: false,
                    proxy.createdAt,
                    proxy.createdAt?.plus(86_400)
                )
            } ?: emptyList())
        }
    }

    @JvmName("fetchFlag")
    suspend fun fetchFlag(endpoint: String): Result<Boolean> {
        // Mode 0 sends variant 0 and every other mode sends variant 6; success is reported as true
        // whatever the payload holds.
        val call = when (mode) {
            0 -> ApiCallSuspend(api, endpoint, 0)
            else -> ApiCallSuspend(api, endpoint, 6)
        }
        return when (val result = ApiCall.execute<Any?>(call)) {
            is ApiResult.Failure -> Result.failure(result.error)
            is ApiResult.Success -> Result.success(true)
        }
    }

    @JvmName("saveConnectionOptions")
    suspend fun fetchPreference(endpoint: String, key: String): Result<Any?> {
        // The heartbeat value is typed as String by the call but handed out as Any? without
        // conversion.
        return when (val result = ApiCall.execute<String>(HeartbeatFetcher(
            api, endpoint, key)::heartbeat)) {
            is ApiResult.Failure -> Result.failure(result.error)
            is ApiResult.Success -> Result.success(result.value)
        }
    }

    /**
     * The caller names the type, so one function can hand back a Boolean or an Int. Mode 1 reads the
     * auto-refresh flag and mode 3 the delay, defaulting to 30. Every other mode, 0 included,
     * reads the maximum refresh, defaulting to 5.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("readPreference")
    fun <T> readPreference(): Result<T> = when (mode) {
        // The cast to Result<T> is unchecked, so a caller must ask for Boolean in mode 1 and Int
        // otherwise, or a ClassCastException appears only where the value is read.
        1 -> Result.success(api.prefs.getBoolean("PREF_AUTO_REFRESH"))
        3 -> Result.success(api.prefs.getInt(30, "PREF_DELAY_TIME"))
        else -> Result.success(api.prefs.getInt(5, "PREF_MAXIMUM_REFRESH"))
    } as Result<T>

    @JvmName("updateProxies")
    suspend fun updateProxies(ids: List<Any>): Result<List<Any>> {
        // An empty id list returns an empty success without making a network call.
        if (ids.isEmpty()) return Result.success(emptyList())
        return when (val result = ApiCall.execute<List<Any>>(ApiResultSuspend(
            api, ids, 0))) {
            is ApiResult.Failure -> Result.failure(result.error)
            is ApiResult.Success -> Result.success(result.value)
        }
    }
}
