/*
 * Moshi model describing an app release: its identity, download and update links, a force-update
 * flag kept as an integer, a release time as a number and its content entries.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each JSON key is mapped by name, so a key the server leaves out decodes to null rather than
 * failing.
 */
@JsonClass(generateAdapter = true)
data class VersionResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "version_code") val versionCode: String?,
    @Json(name = "url_download") val urlDownload: String?,
    @Json(name = "url_update") val urlUpdate: String?,
    @Json(name = "force_update") val forceUpdate: Int?,
    @Json(name = "released_at") val releaseAt: Long?,
    @Json(name = "contents") val contents: List<ContentVersionResponse>?
)
