package app.network.calls

import app.error.ErrorData
import app.network.result.ApiCall
import app.network.result.ApiError
import app.network.result.ApiResult
import app.network.result.ApiSuccess
import app.prefs2.PrefsStore
import com.brarerex.android.data.model.response.ConnectInfoResponse
import com.brarerex.android.data.model.response.CountryResponse
import com.brarerex.android.data.network.ApiService

/**
 * The proxy backend calls that return one payload. The lookup lists (countries, states, cities,
 * ISPs, zip codes) are also cached in [prefs] when they arrive.
 */
@Suppress("UNCHECKED_CAST")
class ProxyApi(
    val apiService: ApiService,
    val prefs: PrefsStore,
) {
    /** The settings screens' name for [prefs]. */
    val preferences: PrefsStore get() = prefs

    suspend fun getConnectInfo(uuid: String): ApiResult<ConnectInfoResponse> =
        ApiCallSuspend(this, uuid, 1)() as ApiResult<ConnectInfoResponse>

    /** The country list; a successful answer replaces the cached PREF_LIST_COUNTRY. */
    suspend fun getPreference(): ApiResult<List<CountryResponse>> {
        val response = apiService.getListCountry()
        return if (response.data != null) {
            prefs.putList("PREF_LIST_COUNTRY", response.data, CountryResponse::class.java)
            ApiSuccess(response.data)
        } else {
            ApiError(ErrorData())
        }
    }

    /** Cities of [countryCode]. */
    suspend fun getStringList(countryCode: String): ApiResult<List<String>> =
        ApiCallSuspend(this, countryCode, 2)() as ApiResult<List<String>>

    /** ISPs of [countryCode]. */
    suspend fun getTagList(countryCode: String): ApiResult<List<String>> =
        ApiCallSuspend(this, countryCode, 3)() as ApiResult<List<String>>

    /** States of [countryCode]; failures come back as [ApiError] rather than thrown. */
    suspend fun fetchCommonItems(countryCode: String): ApiResult<List<String>> =
        ApiCall.execute(ApiCallSuspend(this, countryCode, 4))
}
