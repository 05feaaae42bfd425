/*
 * Turns a connect-data reply with nullable fields into a ConnectData, passing a non-null value for
 * every constructor argument.
 */
package app.mapper

import com.brarerex.android.data.model.response.ConnectDataResponse
import com.brarerex.android.domain.model.ConnectData

/** Maps the connectData part of connect-info; missing values become "", 0 or false. */
class NodeMapper {
    /**
     * The arguments are positional, so their order must follow ConnectData's constructor. A
     * missing proxies list maps to an empty list, and missing timestamps map to 0.
     */
    fun map(response: ConnectDataResponse): ConnectData = ConnectData(
        response.proxyId.orEmpty(),
        response.cloudProxyId.orEmpty(),
        response.directProxyId.orEmpty(),
        response.country.orEmpty(),
        response.autoRefreshDelay ?: 0,
        response.maximumRefresh ?: 0,
        response.isConnecting ?: false,
        response.connectType.orEmpty(),
        response.firstConnectedAt ?: 0,
        response.lastConnectedAt ?: 0,
        response.expiresAt ?: 0,
        ProxyMapper.toProxyItems(response.proxies.orEmpty()),
    )
}
