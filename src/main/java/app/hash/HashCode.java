/*
 * Compares, hashes and prints hash values stored as bytes, and every method casts this to
 * BytesHashCode to read its array, so an instance of any other subclass throws ClassCastException.
 * Equality needs equal lengths and equal bytes, hashCode packs up to four bytes into an int
 * little-endian, and toString writes two lowercase hex digits per byte.
 */
package app.hash;

import com.google.common.base.Strings;
import app.log.ThrowHelper;

public abstract class HashCode {

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public HashCode() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof HashCode) {
            HashCode other = (HashCode) obj;
            byte[] bytes = ((BytesHashCode) this).bytes;
            int length = bytes.length;
            byte[] otherBytes = ((BytesHashCode) other).bytes;
            if (length * 8 == otherBytes.length * 8) {
                boolean same;
                if (bytes.length != otherBytes.length) {
                    same = false;
                } else {
                    // Every byte is compared, even after a difference has been found.
                    same = true;
                    for (int index = 0; index < bytes.length; index++) {
                        same &= bytes[index] == otherBytes[index];
                    }
                }
                if (same) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        byte[] bytes = ((BytesHashCode) this).bytes;
        int bits = bytes.length * 8;
        if (bits >= 32) {
            if (!(bytes.length >= 4)) {
                // ThrowHelper always throws, so the return below only satisfies the int result.
                ThrowHelper.throwIllegalState(Strings.lenientFormat("HashCode#asInt() requires >= 4 bytes (it only has %s bytes).", bytes.length));
                return 0;
            }
            // The first four bytes, little-endian.
            return (bytes[0] & 255) | ((bytes[1] & 255) << 8) | ((bytes[2] & 255) << 16) | ((bytes[3] & 255) << 24);
        }
        // With fewer than four bytes, each byte goes into the next higher 8 bits, e.g. {0x01,
        // 0x02} gives 0x0201 = 513; an empty array throws ArrayIndexOutOfBoundsException here.
        int value = bytes[0] & 255;
        for (int index = 1; index < bytes.length; index++) {
            value |= (bytes[index] & 255) << (index * 8);
        }
        return value;
    }

    @Override
    public final String toString() {
        byte[] bytes = ((BytesHashCode) this).bytes;
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte value : bytes) {
            char[] digits = HEX_DIGITS;
            // The arithmetic shift of a negative byte is masked to one nibble: 0xAB (-85) gives
            // (-85 >> 4) & 15 = 10 and -85 & 15 = 11, so "ab".
            sb.append(digits[(value >> 4) & 15]);
            sb.append(digits[value & 15]);
        }
        return sb.toString();
    }

    public HashCode(int marker) {
    }
}
