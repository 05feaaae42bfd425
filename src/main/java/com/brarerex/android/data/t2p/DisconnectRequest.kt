/*
 * Request body that Moshi's generated adapter writes as a JSON object with one "uuids" array.
 */
package com.brarerex.android.data.t2p

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisconnectRequest(
    @Json(name = "uuids") val uuids: List<String>
)
