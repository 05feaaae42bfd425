/*
 * A user's plan, identified by an integer id, with an integer numIps.
 */
package com.brarerex.android.domain.model

data class UserPlan(
    val id: Int,
    val numIps: Int,
)
