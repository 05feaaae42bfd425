/*
 * Two proxy states, on and off; getEntries returns the entries list that is built once from
 * values().
 */
package com.zalbetix.lib;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ProxyState {
    PROXY_ON,
    PROXY_OFF;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
