/*
 * Moshi model for a response holding an access token and a refresh token, either of which may be
 * absent.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokensResponse(
    @Json(name = "access") val access: TokenResponse?,
    @Json(name = "refresh") val refresh: TokenResponse?
)
