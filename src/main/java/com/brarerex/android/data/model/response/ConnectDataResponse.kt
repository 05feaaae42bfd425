/*
 * Describes one connection as Moshi decodes it: proxy ids, country, refresh settings, connect
 * state and type, three timestamps and a list of Proxy entries.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so callers must handle any absent key. The delay, limit and timestamp
 * fields are plain Long values whose units nothing here sets.
 */
@JsonClass(generateAdapter = true)
data class ConnectDataResponse (
    @Json(name = "proxyId") val proxyId: String?,
    @Json(name = "cloudProxyId") val cloudProxyId: String?,
    @Json(name = "directProxyId") val directProxyId: String?,
    @Json(name = "country") val country: String?,
    @Json(name = "autoRefreshDelay") val autoRefreshDelay: Long?,
    @Json(name = "maximumRefresh") val maximumRefresh: Long?,
    @Json(name = "isConnecting") val isConnecting: Boolean?,
    @Json(name = "connectType") val connectType: String?,
    @Json(name = "firstConnectedAt") val firstConnectedAt: Long?,
    @Json(name = "lastConnectedAt") val lastConnectedAt: Long?,
    @Json(name = "expiresAt") val expiresAt: Long?,
    @Json(name = "proxies") val proxies: List<Proxy>?
)
