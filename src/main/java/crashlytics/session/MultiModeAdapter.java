/*
 * One class implements several callback interfaces, and the kind fixed at construction picks which
 * branch each method takes. apply turns an event into bytes: kind 7 serializes through m_2.a, any
 * other kind encodes a session event as a string. b turns a finished task into a value: fixed
 * numbers for kinds 3 and 4, a messaging registration response for kind 6, and a report-enqueue
 * outcome for every other kind. e builds components from a container. The static helpers at the
 * end each build a message from their arguments and throw.
 */
package crashlytics.session;

import a6.g_2;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.oa_2;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import d3.e_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CancellationException;

import l6.r_2;

import q7.m_2;

import t4.f_2;
import t4.p_2;

import session.p0_2;
import session.q0_2;

import x5.y_2;

import y3.x_2;

public final class MultiModeAdapter implements k7.a_2, t4.a_2, h7.a_2, e_2, l6.e_2, y_2 {
    /**
     * Both constructors store only the kind; the extra argument of the two-argument one is not
     * kept.
     */
    public final int kind;

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The type parameter is erased, so the caught throwable is rethrown as it is, checked
        // exceptions included. The RuntimeException return type lets callers write throw
        // rethrow(x).
        throw (T) x;
    }

    @Override
    public void a(k7.b_2 provider) {
        // Reads the provider's value, whose getClass call throws if it is null, and then throws
        // ClassCastException in every case.
        provider.get().getClass();
        throw new ClassCastException();
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 7:
                r7.e_2 event = (r7.e_2) obj;
                g_2 serializer = m_2.a;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    // An IOException during writing is dropped, and whatever bytes were written
                    // before it are returned, possibly none.
                    serializer.n(event, byteArrayOutputStream);
                } catch (IOException unused) {
                    // write errors are ignored
                }
                return byteArrayOutputStream.toByteArray();
            default:
                String value = q0_2.b.u((p0_2) obj);
                // The log line always names SESSION_START, whatever event was passed in.
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
                byte[] bytes = value.getBytes(va.a_2.a);
                return bytes;
        }
    }

    @Override
    public Object b(p_2 task) {
        // Every throwable in every branch, including the IOException rethrown by kind 6, leaves
        // this method through rethrow without being wrapped.
        try {
            switch (this.kind) {
                case 3:
                    return 403;
                case 4:
                    return -1;
                case 6:
                    Object result;
                    // The task is read under its lock in a fixed order. It must be complete.
                    // Cancellation throws CancellationException. An IOException failure is
                    // rethrown as it is, and any other failure is wrapped in f_2. Only then is the
                    // result read.
                    synchronized (task.a) {
                        x_2.i("Task is not yet complete", task.c);
                        if (task.d) {
                            throw new CancellationException("Task is already canceled.");
                        }
                        if (IOException.class.isInstance(task.f)) {
                            throw IOException.class.cast(task.f);
                        }
                        if (task.f != null) {
                            throw new f_2(task.f);
                        }
                        result = task.e;
                    }
                    // Keys are tried in order: "registration_id", then "unregistered", then
                    // "error". A bundle holding both of the first two returns the registration id.
                    Bundle bundle = (Bundle) result;
                    if (bundle != null) {
                        String string = bundle.getString("registration_id");
                        if (string != null) {
                            return string;
                        }
                        string = bundle.getString("unregistered");
                        if (string != null) {
                            return string;
                        }
                        String error = bundle.getString("error");
                        // An error of "RST" is passed to gc.g_2.i as "INSTANCE_ID_RESET", and any
                        // other non-null error is passed on as it is. A bundle with none of the
                        // three keys is logged together with its contents and reported as
                        // SERVICE_NOT_AVAILABLE.
                        if ("RST".equals(error)) {
                            gc.g_2.i("INSTANCE_ID_RESET");
                        } else if (error != null) {
                            gc.g_2.i(error);
                        } else {
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            gc.g_2.i("SERVICE_NOT_AVAILABLE");
                        }
                    } else {
                        gc.g_2.i("SERVICE_NOT_AVAILABLE");
                    }
                    // Null is returned only when the gc.g_2.i call above returns normally.
                    return null;
                default:
                    boolean z;
                    // A successful task logs the report id and deletes the report file. The result
                    // is true even if the file could not be deleted, which is logged as a warning.
                    // A failed task logs a warning with its exception and gives false.
                    if (task.i()) {
                        r6.b_2 value = (r6.b_2) task.g();
                        // Even through DISABLED, debug messages still pass the level-3 isLoggable
                        // check and can appear.
                        CrashlyticsLogger crashlyticsLogger = CrashlyticsLogger.DISABLED;
                        crashlyticsLogger.debug("Crashlytics report successfully enqueued to DataTransport: " + value.b);
                        File file = value.c;
                        if (file.delete()) {
                            crashlyticsLogger.debug("Deleted report file: " + file.getPath());
                        } else {
                            crashlyticsLogger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
                        }
                        z = true;
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.f());
                        z = false;
                    }
                    return Boolean.valueOf(z);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object e(oa_2 container) {
        switch (this.kind) {
            case 14:
                Set subscribers = container.f(r_2.a(s7.a_2.class));
                // shared instance, created on first use
                s7.c_2 instance = s7.c_2.q;
                if (instance == null) {
                    synchronized (s7.c_2.class) {
                        instance = s7.c_2.q;
                        if (instance == null) {
                            instance = new s7.c_2(0);
                            s7.c_2.q = instance;
                        }
                    }
                }
                return new s7.b_2(subscribers, instance);
            case 18:
                // Kind 18 and any kind other than 14 go to different FirebaseSessionsRegistrar
                // factories.
                return FirebaseSessionsRegistrar.b(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    public MultiModeAdapter(int kind) {
        this.kind = kind;
    }

    public MultiModeAdapter(int kind, Object param) {
        this.kind = kind;
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwStateWithNumber(int param, String msg) {
        // The message is msg followed by the number, e.g. ("index ", 3) gives "index 3".
        String line = new StringBuilder(msg).append(param).toString();
        throw new IllegalStateException(line.toString());
    }

    public static void throwState(Object param) {
        throw new IllegalStateException(param.toString());
    }

    public static void throwStateWithPair(Object param, Object param2, String msg) {
        String line = new StringBuilder(msg).append(param).append(param2).toString();
        throw new IllegalStateException(line.toString());
    }

    public static void throwStateWithValue(Object param, String msg) {
        throw new IllegalStateException(new StringBuilder(msg).append(param).toString());
    }

    public static void throwArgumentWithChar(String msg, int character, Object param) {
        // The order is msg, then param, then the character, e.g. ("Expected ", ')', "x") gives
        // "Expected x)".
        String line = new StringBuilder(msg).append(param).append((char) character).toString();
        throw new IllegalArgumentException(line.toString());
    }

    public static void throwArgument(StringBuilder builder, Object param) {
        // The caller's builder is changed in place before the exception is thrown.
        builder.append(param);
        String line = builder.toString();
        throw new IllegalArgumentException(line);
    }

    public static void failStateWithValue(Object param, String msg) {
        String line = new StringBuilder(msg).append(param).toString();
        throw new IllegalStateException(line.toString());
    }

    public static void checkStateFailed(Object param, String msg) {
        throw new IllegalStateException(new StringBuilder(msg).append(param).toString().toString());
    }

    /**
     * The only helper here that throws a checked exception, so callers must declare or handle
     * IOException.
     */
    public static void throwIoWithValue(Object param, String msg) throws IOException {
        String line = new StringBuilder(msg).append(param).toString();
        throw new IOException(line);
    }
}
