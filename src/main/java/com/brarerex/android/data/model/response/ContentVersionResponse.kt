package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds a change log, read from the snake_case key "change_log", and its language.
 */
@JsonClass(generateAdapter = true)
data class ContentVersionResponse(
    @Json(name = "change_log") val changeLog: String?,
    @Json(name = "language") val language: String?
)
