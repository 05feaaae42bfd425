package app.log;

import com.google.android.gms.internal.measurement.oa_2;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.android.gms.internal.measurement.t1_2;
import com.google.firebase.datatransport.TransportRegistrar;
import com.squareup.moshi.JsonDataException;

import app.parse.ResultParser;

import app.sink.JsonSink;
import app.sink.SinkValue;
import app.sink.ValueWriter;

import app.fragment.ScreenFragment;

import app.task.FailureListener;

/**
 * One instance serves three interfaces. Its single variant selects both the write and the parse
 * behaviour. For example, variant 0 writes empty and parses with TransportRegistrar.c.
 */
public final class ThrowHelper implements FailureListener, ValueWriter, ResultParser {

    public final int variant;

    public ThrowHelper(int variant) {
        this.variant = variant;
    }

    /**
     * None of the static throw helpers return normally. The callers' following return statements
     * only satisfy the compiler.
     */
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwSerializationException() throws s1_2 {
        throw new s1_2();
    }

    /**
     * capacity only sizes the builder and does not appear in the message.
     */
    public static void throwIllegalSize(int capacity, int size) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append("serialized size must be non-negative, was ");
        sb.append(size);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }

    public static void throwWrongArgCount(int required, int found, Object prefix, Object middle) {
        // The message reads prefix, middle, required, " parameters found ", found.
        throw new IllegalArgumentException("" + prefix + middle + required + " parameters found " + found);
    }

    public static void throwAlreadyAttached(ScreenFragment fragment, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(fragment.toString());
        sb.append(" is already attached to a FragmentManager.");
        String message = sb.toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentObject(Object value) {
        // A null value fails with NullPointerException instead of the intended exception.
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

    /**
     * Appends to and consumes the caller's builder, so its contents change before the throw.
     */
    public static void throwJsonDataWithBuilder(StringBuilder sb, Object first, Object second) {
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

    public static void throwWrappedException(String message) {
        try {
            // The new throwable is caught and rethrown unchanged, so callers need not declare it.
            throw new t1_2(message);
        } catch (Throwable e) {
            // Writing "throw" tells the compiler this path ends; rethrow never returns.
            throw rethrow(e);
        }
    }

    @Override // app.task.FailureListener
    public void onFailure(Exception ex) {
    }

    @Override // app.sink.ValueWriter
    public void write(JsonSink writer, SinkValue value) {
        switch (this.variant) {
            case 14:
                writer.writeText(value);
                return;
            case 15:
                writer.writeNumber(value);
                return;
            case 16:
                writer.writeFlag(value);
                return;
            case 17:
                writer.writeNull();
                return;
            // Any variant other than 14 to 17 writes an empty value.
            default:
                writer.writeEmpty();
                return;
        }
    }

    @Override // app.parse.ResultParser
    public Object parse(oa_2 reader) {
        switch (this.variant) {
            case 0:
                return TransportRegistrar.c(reader);
            case 1:
                return TransportRegistrar.b(reader);
            // Any variant other than 0 or 1 parses with TransportRegistrar.a.
            default:
                return TransportRegistrar.a(reader);
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
