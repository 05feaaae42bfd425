/*
 * A generic envelope that Moshi decodes: a success flag, a code, a message, info, and a payload of
 * type V.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "message" fills msg and "result" fills data, so the Kotlin names differ from the
 * JSON names.
 */
@JsonClass(generateAdapter = true)
data class BaseResponse<V>(
    @Json(name = "success") val success: Boolean?,
    @Json(name = "code") val code: Int?,
    @Json(name = "message") val msg: String?,
    @Json(name = "info") val info: InfoResponse?,
    @Json(name = "result") val data: V?
)
