package com.zalbetix.lib;

import bc.g_2;

import ea.a_2;

/**
 * Declaration order sets each constant's ordinal; reordering changes ordinal() results.
 */
public enum ProxyState {
    PROXY_ON,
    PROXY_OFF;

    private static final a_2 $ENTRIES = g_2.i(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
