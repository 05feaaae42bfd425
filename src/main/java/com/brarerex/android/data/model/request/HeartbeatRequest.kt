/*
 * Heartbeat request body, which Moshi's generated adapter serializes with its three fields under
 * snake_case JSON keys.
 */
package com.brarerex.android.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartbeatRequest(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "device_os") val deviceOs: String,
    @Json(name = "device_name") val deviceName: String
)
