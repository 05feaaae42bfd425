/*
 * Groups the split-tunnel settings: an enable switch, a SplitMode, a list of bypass strings and
 * whether system apps are shown.
 */
package com.brarerex.android.domain.model

import com.brarerex.android.common.enum_.SplitMode

data class SplitTunnelConfig(
    val splitTunnelEnable: Boolean,
    val mode: SplitMode,
    val bypassList: List<String>,
    val showSystemApps: Boolean
)
