/*
 * Token refresh request body, serialized by a Moshi-generated adapter under JSON keys that match
 * the property names.
 */
package com.brarerex.android.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenRequest(
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "deviceInfo") val deviceInfo: String,
)
