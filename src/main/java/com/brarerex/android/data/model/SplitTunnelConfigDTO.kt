/*
 * Groups the split tunnelling settings: the on/off switch, mode, bypass list and whether system
 * apps are shown.
 */
package com.brarerex.android.data.model

import com.brarerex.android.common.enum_.SplitMode

data class SplitTunnelConfigDTO(
    val splitTunnelEnable: Boolean,
    val mode: SplitMode,
    val bypassList: List<String>,
    val showSystemApps: Boolean
)
