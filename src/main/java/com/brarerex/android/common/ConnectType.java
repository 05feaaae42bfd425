/*
 * Two connection kinds, CLOUD and DIRECT, plus an entries list that the static initializer builds
 * once from values().
 */
package com.brarerex.android.common;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ConnectType
{
    CLOUD,
    DIRECT;

    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries()
    {
        return $ENTRIES;
    }

    static 
    {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
