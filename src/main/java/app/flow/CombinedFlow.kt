package app.flow

import app.network.calls.FavoriteListFetcher
import app.network.calls.ProxyApi
import app.network.result.ApiCall
import app.network.result.ApiResult
import app.mapper.ProxyMapper
import com.brarerex.android.data.model.response.CountryResponse
import com.brarerex.android.data.model.response.Proxy
import com.brarerex.android.domain.model.CountryItem
import com.brarerex.android.domain.model.ProxyItem
import com.brarerex.android.domain.model.createLastConnectedGeolocationCountryItem

/**
 * Source behind the proxy filters: the country chosen for filtering, kept under
 * PREF_FILTER_COUNTRY, and the account's favourite proxies page by page. mapper is the
 * mapper DI pairs with the api; nothing here reads it.
 */
class CombinedFlow(
    val api: ProxyApi,
    val mapper: Any,
) {
    /** The stored filter country; without one, the last-connected-geolocation option. */
    fun getSelectedCountry(): CountryItem {
        val stored = api.prefs.getObject(CountryResponse::class.java, "PREF_FILTER_COUNTRY")
            ?: return createLastConnectedGeolocationCountryItem()
        return CountryItem(countryCode = stored.countryCode, countryName = stored.countryName, flag = stored.flag)
    }

    /** One page of the account's favourite proxies matching the filters. */
    @JvmName("request")
    suspend fun request(
        page: Int,
        countryCode: String?,
        state: String?,
        city: String?,
        isp: String?,
        zipCode: String?,
        ip: String?,
    ): Result<List<ProxyItem>> {
        val result = ApiCall.execute<List<Proxy>> {
            FavoriteListFetcher(api, page, countryCode, state, city, isp, zipCode, ip).fetch()
        }
        return when (result) {
            is ApiResult.Failure -> Result.failure(result.error)
            is ApiResult.Success -> Result.success(ProxyMapper.toProxyItems(result.value))
        }
    }
}
