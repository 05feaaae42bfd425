/*
 * Login request body serialized by a Moshi-generated adapter. accessTokenExpire is sent under the
 * key accessTokenExpires and defaults to null when not given.
 */
package com.brarerex.android.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
    @Json(name = "deviceInfo") val deviceInfo: String,
    @Json(name = "platform") val platform: String,
    @Json(name = "accessTokenExpires") val accessTokenExpire: Int? = null
)
