/*
 * Immutable snapshot of a connection: three proxy ids, country, refresh settings and times held as
 * Long values, connecting flag, connect type and proxy list.
 */
package com.brarerex.android.domain.model

data class ConnectData(
    val proxyId: String,
    val cloudProxyId: String,
    val directProxyId: String,
    val country: String,
    val autoRefreshDelay: Long,
    val maximumRefresh: Long,
    val isConnecting: Boolean,
    val connectType: String,
    val firstConnectedAt: Long,
    val lastConnectedAt: Long,
    val expiresAt: Long,
    val proxies: List<ProxyItem>
)
