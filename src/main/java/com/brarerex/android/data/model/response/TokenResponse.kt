/*
 * Decodes the single token string from a JSON object.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * token is non-nullable and has no default, so the generated adapter throws when the key is
 * missing or null.
 */
@JsonClass(generateAdapter = true)
data class TokenResponse(
    @param:Json(name = "token") val token: String,
)
