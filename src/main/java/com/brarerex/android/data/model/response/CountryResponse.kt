/*
 * Holds a country code, name and flag that Moshi decodes from JSON.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three types are non-null, so the generated adapter throws on a missing or null key.
 */
@JsonClass(generateAdapter = true)
data class CountryResponse(
    @Json(name = "countryCode") val countryCode: String,
    @Json(name = "countryName") val countryName: String,
    @Json(name = "flag") val flag: String
)
