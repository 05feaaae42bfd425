/*
 * Two split modes, ALLOWLIST and BLOCKLIST, plus an entries list that the static initializer
 * builds once from values().
 */
package com.brarerex.android.common.enum_;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SplitMode
{
    ALLOWLIST,
    BLOCKLIST;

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
