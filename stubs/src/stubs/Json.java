// Stand-in for the app's backend, used for tests: JSON reading and writing for stubs.BackendServer
// (Moshi on plain maps and lists; null map values are left out).
// Start: mvn test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.BackendServer -Dexec.args=8080
package stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.util.Map;

final class Json {
    private static final JsonAdapter<Object> ADAPTER = new Moshi.Builder().build().adapter(Object.class);

    private Json() {}

    /** Parses a JSON object; numbers come back as Double. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> parse(String text) {
        try {
            Object value = ADAPTER.fromJson(text);
            if (!(value instanceof Map)) throw new IllegalArgumentException("Not a JSON object");
            return (Map<String, Object>) value;
        } catch (IOException e) {
            throw new IllegalArgumentException("Bad JSON: " + e.getMessage(), e);
        }
    }

    static String write(Object value) {
        return ADAPTER.toJson(value);
    }
}
