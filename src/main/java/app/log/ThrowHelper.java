/*
 * Gathers static helpers that build an exception message and throw it, plus an instance form that
 * serves as a failure listener. Each helper is declared void yet always throws, so callers that
 * need a value write a dummy return after the call, as HashCode.hashCode does. Messages join the
 * given parts with no separators added, so any spacing must come from the prefix or the parts.
 */
package app.log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.squareup.moshi.JsonDataException;

/**
 * Static throw helpers; an instance is a failure listener that ignores the failure.
 */
public final class ThrowHelper implements OnFailureListener {

    public final int variant;

    public ThrowHelper(int variant) {
        this.variant = variant;
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * capacity only sizes the builder; the message is fixed text plus size, e.g. size -3 gives
     * "serialized size must be non-negative, was -3".
     */
    public static void throwIllegalSize(int capacity, int size) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append("serialized size must be non-negative, was ");
        sb.append(size);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }

    public static void throwWrongArgCount(int required, int found, Object prefix, Object middle) {
        // String concatenation turns a null part into "null"; prefix "Expected ", middle "at least
        // " with 2 and 1 gives "Expected at least 2 parameters found 1".
        throw new IllegalArgumentException("" + prefix + middle + required + " parameters found " + found);
    }

    public static void throwAlreadyAttached(Fragment fragment, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        // A null fragment throws NullPointerException here instead of IllegalStateException.
        sb.append(fragment.toString());
        sb.append(" is already attached to a FragmentManager.");
        String message = sb.toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentObject(Object value) {
        // A null value likewise throws NullPointerException before the IllegalArgumentException is
        // built.
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwIllegalArgumentPair(Object first, Object second) {
        throw new IllegalArgumentException("" + first + second);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwJsonPathError(Object value, Object path, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(" at path ");
        // The message takes the shape prefix, value, " at path ", path.
        sb.append(path);
        String message = sb.toString();
        throw new JsonDataException(message);
    }

    public static void throwJsonError(Object value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        String message = sb.toString();
        throw new JsonDataException(message);
    }

    public static void throwIllegalArgumentWithValue(Object value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalStateWithValue(Object value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateWithValues(Object first, Object second, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(second);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }

    public static void throwJsonDataWithBuilder(StringBuilder sb, Object first, Object second) {
        // Appends to the caller's builder, so that builder is left changed even though the call
        // throws.
        sb.append(first);
        sb.append(second);
        String message = sb.toString();
        throw new JsonDataException(message);
    }

    public static void throwIllegalStateWithArgs(String prefix, Object first, Object second, Object third, Object fourth) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception ex) {
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so a checked exception passes through without a
        // throws clause; the RuntimeException return type lets callers write throw rethrow(e) to
        // end a path.
        throw (T) thrown;
    }
}
