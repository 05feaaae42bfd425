/*
 * Country code, name and flag strings with a mutable selection flag that defaults to false.
 */
package com.brarerex.android.domain.model

data class CountryItem(
	val countryCode: String,
	val countryName: String,
	val flag: String,
	var isSelected: Boolean = false
)
