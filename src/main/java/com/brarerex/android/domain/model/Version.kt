/*
 * App release metadata with version code, download and update URLs, a force flag and contents;
 * implements Java Serializable.
 */
package com.brarerex.android.domain.model

import java.io.Serializable

data class Version(
    val id: Int?,
    val name: String?,
    val versionCode: Long,
    val urlDownload: String?,
    val urlUpdate: String?,
    val forceUpdate: Boolean,
    val releaseAt: Long,
    val contents: List<ContentVersion>?,
) : Serializable
