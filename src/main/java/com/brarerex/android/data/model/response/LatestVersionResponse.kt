/*
 * Decodes a version list and a single force-update version, both as VersionResponse, from
 * snake_case JSON keys.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatestVersionResponse(
    @Json(name = "latest_versions") val versions: List<VersionResponse>?,
    @Json(name = "force_update_version_latest") val latestVersion: VersionResponse?
)
