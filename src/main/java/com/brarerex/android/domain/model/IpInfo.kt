/*
 * Holds IP lookup details; every field defaults to an empty string or false, so it can be built
 * with no arguments.
 */
package com.brarerex.android.domain.model

data class IpInfo(
    val ip: String = "",
    val iso2: String = "",
    val country: String = "",
    val region: String = "",
    val city: String = "",
    val isp: String = "",
    val zipCode: String = "",
    val isProxy:Boolean = false,
)
