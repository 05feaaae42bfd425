/*
 * Acts as a stateless value: any two instances are equal, all share the class's hash code,
 * toString gives the fixed text "Hashing.murmur3_128(0)", and loading the class also initializes
 * HashingDefaults.
 */
package app.hash;

import java.io.Serializable;

import app.scope.CoroutineScopeFactory;
import app.strings.ConcatHelper;

public final class Murmur3_128HashCode extends CoroutineScopeFactory implements Serializable {

    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
        // Reading this field makes HashingDefaults initialize together with this class.
        int seed = HashingDefaults.seed;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Murmur3_128HashCode;
    }

    @Override
    public final int hashCode() {
        return Murmur3_128HashCode.class.hashCode();
    }

    @Override
    public final String toString() {
        return ConcatHelper.concat(32, "Hashing.murmur3_128(0)");
    }
}
