/*
 * Pairs connection data with auth data; either one may be null.
 */
package com.brarerex.android.domain.model

data class ConnectInfo(
    val connectData: ConnectData?,
    val authData: AuthData?
)
