/*
 * Wraps a byte array, not copied, as the HashCode whose methods read it.
 */
package app.hash;

import java.io.Serializable;

public final class BytesHashCode extends HashCode implements Serializable {

    public final byte[] bytes;

    public BytesHashCode(byte[] bytes) {
        super(0);
        bytes.getClass();
        this.bytes = bytes;
    }
}
