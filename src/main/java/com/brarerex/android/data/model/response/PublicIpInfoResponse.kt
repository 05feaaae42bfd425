/*
 * Holds public IP details decoded from JSON, with every field nullable.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicIpInfoResponse(
    @param:Json(name = "ip") val ip: String?,
    @param:Json(name = "country") val countryCode: String?,
    @param:Json(name = "region") val region: String?,
    @param:Json(name = "city") val city: String?,
    @param:Json(name = "org") val org: String?,
    @param:Json(name = "postal") val postal: String?,
)
