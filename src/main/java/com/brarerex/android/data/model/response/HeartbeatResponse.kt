/*
 * Pairs a heartbeat value with a nested group, which Moshi decodes through
 * HeartbeatGroupResponse's adapter.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartbeatResponse(
    @Json(name = "heartbeat") val heartbeat: Long?,
    @Json(name = "group") val group: HeartbeatGroupResponse?,
)
