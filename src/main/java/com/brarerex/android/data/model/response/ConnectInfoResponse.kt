/*
 * Pairs the connection data under "connectData" with the credentials under "authData", and either
 * may be null.
 */
package com.brarerex.android.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectInfoResponse(
    @Json(name = "connectData") val connectDataResponse: ConnectDataResponse?,
    @Json(name = "authData") val authDataResponse: AuthDataResponse?
)
