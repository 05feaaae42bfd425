/*
 * Maps the snake_case keys codes_allow and expires_at onto codesAllow and expireAt; both are
 * nullable.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoResponse(
    @Json(name = "codes_allow") val codesAllow: List<String>?,
    @Json(name = "expires_at") val expireAt: Long?,
)
