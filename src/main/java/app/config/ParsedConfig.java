/*
 * Holds one parsed configuration in public final fields: an Entry, a ConfigExtra, two ratios, a
 * timeout in milliseconds and a level. The constructor takes the timeout first, not in the order
 * the fields are declared.
 */
package app.config;

import app.common.Entry;

public final class ParsedConfig {
    public final Entry entry;
    public final ConfigExtra extra;
    public final double ratioX;
    public final double ratioY;
    public final long timeoutMillis;
    public final int level;

    public ParsedConfig(long timeoutMillis, Entry entry, ConfigExtra extra, double ratioX, double ratioY, int level) {
        this.timeoutMillis = timeoutMillis;
        this.entry = entry;
        this.extra = extra;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        this.level = level;
    }
}
