package com.zalbetix.lib;

import bc.g_2;

import ea.a_2;

/**
 * Declaration order sets each constant's ordinal, so reordering changes ordinal() results.
 */
public enum ConnectionStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    SWITCHING,
    DISCONNECTING;

    private static final a_2 $ENTRIES = g_2.i(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
