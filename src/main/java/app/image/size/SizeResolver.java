/*
 * Contract for producing a Size, possibly by suspending through the continuation;
 * ORIGINAL_RESOLVER is a shared instance returning Size.ORIGINAL.
 */
package app.image.size;

import kotlin.coroutines.Continuation;

public interface SizeResolver {
    OriginalSizeResolver ORIGINAL_RESOLVER = createOriginalResolver();

    static OriginalSizeResolver createOriginalResolver() {
        Size size = Size.ORIGINAL;
        return new OriginalSizeResolver();
    }

    Object resolve(Continuation continuation);
}
