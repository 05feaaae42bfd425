/*
 * User account details: id, email, username and a plan that may be null.
 */
package com.brarerex.android.domain.model

data class UserInfo(
    val id: String,
    val email: String,
    val username: String,
    val plan: UserPlan?,
)
