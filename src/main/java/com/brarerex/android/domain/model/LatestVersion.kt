/*
 * Pairs the newest available version with a forced version, either of which may be null.
 */
package com.brarerex.android.domain.model

import java.io.Serializable

data class LatestVersion(
    val latestVersion: Version?,
    val forceVersion: Version?,
) : Serializable
