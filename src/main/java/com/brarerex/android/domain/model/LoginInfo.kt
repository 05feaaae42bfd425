/*
 * Carries the access and refresh strings; both are required and non-null.
 */
package com.brarerex.android.domain.model

data class LoginInfo(
    val access: String,
    val refresh: String,
)
