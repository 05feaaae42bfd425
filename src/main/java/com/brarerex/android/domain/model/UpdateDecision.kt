/*
 * Outcome of an update check: a forced or optional update to a version, or none.
 */
package com.brarerex.android.domain.model

sealed class UpdateDecision {
    data class Force(val version: Version) : UpdateDecision()
    data class Optional(val version: Version) : UpdateDecision()
    data object None : UpdateDecision()
}
