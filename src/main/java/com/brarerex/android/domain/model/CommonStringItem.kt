/*
 * Wraps a string with a selection flag that defaults to false and stays mutable after
 * construction.
 */
package com.brarerex.android.domain.model

data class CommonStringItem(
	val string: String,
	var isSelected: Boolean = false
)
