/*
 * Immutable record of an installed package's name, label, system-app flag and selection state.
 */
package com.brarerex.android.domain.model

data class AppInstalled(
	val packageName: String,
	val label: String,
	val isSystemApp: Boolean,
	val isSelected: Boolean
)
