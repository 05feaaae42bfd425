/*
 * Decodes the same fields as Proxy plus createdAt and plan. All values are nullable, so absent
 * keys become null rather than errors.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TodayProxy(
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
    @param:Json(name = "createdAt") val createdAt: Long?,
    @param:Json(name = "plan") val plan: Int?,
)
