/*
 * Maps plan_id and number_of_ips onto id and numberIps; both may be null.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanResponse(
    @Json(name = "plan_id") val id: Int?,
    @Json(name = "number_of_ips") val numberIps: Int?
)
