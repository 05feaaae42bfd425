/*
 * Nullable change log and language; it implements java.io.Serializable and both fields are
 * Strings, so instances can be serialized.
 */
package com.brarerex.android.domain.model

import java.io.Serializable

data class ContentVersion(
    val changeLog: String?,
    val language: String?
) : Serializable
