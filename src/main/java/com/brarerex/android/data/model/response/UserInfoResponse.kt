/*
 * Moshi model for an account's profile: identifiers, contact fields and its plans, each nullable
 * when the JSON omits it.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "username") val username: String?,
    @Json(name = "plans") val plans: List<PlanResponse>?
)
