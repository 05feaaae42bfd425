/*
 * A login reply whose single tokens object decodes as a nullable TokensResponse.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "tokens") val token: TokensResponse?
)
