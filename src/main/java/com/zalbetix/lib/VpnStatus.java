/*
 * Three VPN connection states; getEntries returns a Kotlin EnumEntries view that is cached when
 * the class is initialized.
 */
package com.zalbetix.lib;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum VpnStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
