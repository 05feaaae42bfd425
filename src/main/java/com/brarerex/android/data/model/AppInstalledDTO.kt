/*
 * Holds one installed app's package name, display label and system-app flag.
 */
package com.brarerex.android.data.model

data class AppInstalledDTO(
    val packageName: String,
    val label: String,
    val isSystemApp: Boolean,
)
