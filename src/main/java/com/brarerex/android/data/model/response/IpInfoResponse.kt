/*
 * Carries an IP lookup result: the address, location fields, ISP, zip code and a proxy flag. Every
 * field is nullable, so a response with null values still decodes.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpInfoResponse(
    @Json(name = "ip") val ip: String?,
    @Json(name = "iso2") val iso2: String?,
    @Json(name = "country") val country: String?,
    @Json(name = "region") val region: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "isp") val isp: String?,
    @Json(name = "zipCode") val zipCode: String?,
    @Json(name = "isProxy") val isProxy: Boolean?
)
