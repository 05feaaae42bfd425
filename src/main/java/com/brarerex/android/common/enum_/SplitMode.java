package com.brarerex.android.common.enum_;

import bc.g_2;

import ea.a_2;

public enum SplitMode
{
    ALLOWLIST,
    BLOCKLIST;

    private static final a_2 $ENTRIES;

    public static a_2 getEntries()
    {
        return $ENTRIES;
    }

    static 
    {
        // $ENTRIES is filled once, when the class initialises, from values().
        $ENTRIES = g_2.i(values());
    }
}
