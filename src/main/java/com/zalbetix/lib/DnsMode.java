package com.zalbetix.lib;

import bc.g_2;

import ea.a_2;

import java.util.Iterator;
import java.util.Locale;

import na.k_2;

public enum DnsMode {
    /**
     * The stored strings are lower case to match the lower-cased input in fromValue.
     */
    OverTcp("overtcp"),
    Virtual("virtual");

    private static final a_2 $ENTRIES = g_2.i(values());

    public static final Companion Companion = new Companion(null);

    /**
     * Returned by fromValue for any unrecognised value, so unknown input never yields null.
     */
    private static final DnsMode DEFAULT = OverTcp;

    private final String value;

    public static final class Companion {
        private Companion() {
        }

        public Companion(na.g_2 marker) {
            this();
        }

        // Falls back to DEFAULT when no mode matches the lower-cased value.
        public final DnsMode fromValue(String value) {
            Object next;
            Iterator it = DnsMode.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                DnsMode dnsMode = (DnsMode) next;
                // Locale.ROOT keeps matching independent of the device language; a null value
                // throws here.
                String lowerCase = value.toLowerCase(Locale.ROOT);
                if (k_2.a(dnsMode.getValue(), lowerCase)) {
                    break;
                }
            }
            DnsMode found = (DnsMode) next;
            return found == null ? getDEFAULT() : found;
        }

        public final DnsMode getDEFAULT() {
            return DnsMode.DEFAULT;
        }
    }

    DnsMode(String str) {
        this.value = str;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
