/*
 * Wraps the proxy list found under the "proxies" key.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The emptyList() default applies when the key is absent, so an empty list comes back rather than
 * null.
 */
@JsonClass(generateAdapter = true)
data class ProxyListResponse(
    @param:Json(name = "proxies") val proxies: List<Proxy> = emptyList(),
)
