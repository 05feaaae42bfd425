/*
 * User, password, host and integer port, compared by value as a data class.
 */
package com.brarerex.android.domain.model

data class AuthData(
	val user: String,
	val pass: String,
	val host: String,
	val port: Int
)
