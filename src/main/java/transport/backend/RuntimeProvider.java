/*
 * Factory whose kind picks the result: kind 0 builds a new ValueTriple on each get, and any other
 * kind returns source unchanged.
 */
package transport.backend;

import android.content.Context;

public final class RuntimeProvider
        implements inject.Factory {

    public final int kind;

    public final Object source;

    public RuntimeProvider(
            int kind,
            Object source
    ) {

        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {

        switch (kind) {

            case 0: {
                // Requires source to be a RuntimeProvider whose own source is a Context; each call
                // makes new clocks and a new triple, with nothing cached.
                return new holders.ValueTriple(
                        (Context) ((RuntimeProvider) source).source,
                        new wallclock.WallClock(15),
                        new uptime.UptimeClock(15),
                        15
                );
            }

            default: {
                return source;
            }
        }
    }
}
