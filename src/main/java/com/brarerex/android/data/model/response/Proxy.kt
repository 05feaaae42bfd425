/*
 * Moshi decodes a JSON proxy object into this data class. Every field is nullable with no default,
 * so a missing key or a JSON null gives null instead of failing the parse. Callers must handle an
 * absent ping, online state or flag.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Proxy(
    @param:Json(name = "id") val id: String?,
    @param:Json(name = "ip") val ip: String?,
    @param:Json(name = "city") val city: String?,
    @param:Json(name = "state") val state: String?,
    @param:Json(name = "zipCode") val zipCode: String?,
    @param:Json(name = "countryCode") val countryCode: String?,
    @param:Json(name = "countryName") val countryName: String?,
    @param:Json(name = "isp") val isp: String?,
    @param:Json(name = "ping") val ping: Int?,
    @param:Json(name = "isOnline") val isOnline: Boolean?,
    @param:Json(name = "isFavorite") val isFavorite: Boolean?,
    @param:Json(name = "flag") val flag: String?,
)
