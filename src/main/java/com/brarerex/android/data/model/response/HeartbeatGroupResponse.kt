/*
 * Holds a group record decoded by Moshi; every property is nullable, so a JSON null decodes to
 * null rather than an error.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartbeatGroupResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "accountId") val accountId: Long?,
    @Json(name = "groupName") val groupName: String?,
    @Json(name = "totalDevices") val totalDevices: Int?,
    @Json(name = "deletedAt") val deletedAt: Long?,
)
