/*
 * SizeResolver that returns Size.ORIGINAL at once and never suspends, so the continuation goes
 * unused.
 */
package app.image.size;

import kotlin.coroutines.Continuation;

public final class OriginalSizeResolver implements SizeResolver {
    @Override
    public final Object resolve(Continuation continuation) {
        return Size.ORIGINAL;
    }

    public final boolean equals(Object obj) {
        // Instances hold no state, so any two OriginalSizeResolver objects are equal and share
        // Size.ORIGINAL's hash.
        return this == obj || ((obj instanceof OriginalSizeResolver) && Size.ORIGINAL.equals(Size.ORIGINAL));
    }

    public final int hashCode() {
        return Size.ORIGINAL.hashCode();
    }

    public final String toString() {
        return "RealSizeResolver(size=" + Size.ORIGINAL + ")";
    }
}
