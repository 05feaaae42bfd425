/*
 * Holds the user, pass, host and port that Moshi decodes from one JSON object.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so an absent key decodes to null.
 */
@JsonClass(generateAdapter = true)
data class AuthDataResponse (
    @Json(name = "user") val user: String?,
    @Json(name = "pass") val pass: String?,
    @Json(name = "host") val host: String?,
    @Json(name = "port") val port: Int?
)
