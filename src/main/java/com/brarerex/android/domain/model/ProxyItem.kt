/*
 * Describes one proxy entry with its location, ping, ISP, online and favorite status, where only
 * the creation and expiry times are optional and default to null.
 */
package com.brarerex.android.domain.model

data class ProxyItem(
    val id: String,
    val countryCode: String,
    val countryName: String,
    val ping: Int,
    val ip: String,
    val flag: String,
    val state: String,
    val city:String,
    val zipCode:String,
    val isp:String,
    val isOnline:Boolean,
    val isFavorite:Boolean,
    val createAt:Long? = null,
    val expiredAt:Long? = null
)
