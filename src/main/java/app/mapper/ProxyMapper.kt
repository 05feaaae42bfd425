/*
 * Converts each backend Proxy into one ProxyItem and keeps the list order; an empty input gives an
 * empty list.
 */
package app.mapper

import app.util.ProxyPings
import com.brarerex.android.data.model.response.Proxy
import com.brarerex.android.domain.model.ProxyItem

/** Maps backend proxies to list items: missing text becomes "", a missing isOnline counts as offline. */
object ProxyMapper {
    fun toProxyItems(proxies: List<Proxy>): List<ProxyItem> = proxies.map { proxy ->
        val isOnline = proxy.isOnline ?: false
        // isOnline is resolved once, so ProxyPings.toPing receives the same value the item stores.
        // For example, a null isOnline gives false to both.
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
        )
    }
}
