/*
 * Two DNS modes, each tied to a lower-case string value. Parsing goes through the companion's
 * fromValue, which scans getEntries in declaration order for the first mode whose value equals the
 * lower-cased input. The static fromValue only delegates to it.
 */
package com.zalbetix.lib;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum DnsMode {
    OverTcp("overtcp"),
    Virtual("virtual");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    /**
     * fromValue returns this mode whenever the input matches no mode's value.
     */
    public static final DnsMode DEFAULT = OverTcp;

    private final String value;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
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
                // Locale.ROOT keeps the lower-casing independent of the device locale. For
                // example, "VIRTUAL" becomes "virtual" and yields Virtual, while "udp" matches
                // nothing and yields OverTcp.
                String lowerCase = value.toLowerCase(Locale.ROOT);
                if (Intrinsics.areEqual(dnsMode.getValue(), lowerCase)) {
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

    /** Static form of Companion.fromValue for Kotlin callers. */
    public static DnsMode fromValue(String value) {
        return Companion.fromValue(value);
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
